/*
 * Turns text commands into creature scenes and activities on a playground and starts them. Every
 * getter forwards straight to the PlaygroundArena given at construction, so the class holds no
 * state of its own beyond that reference. handleCommand chooses a branch by command string, and
 * for a few commands by actorName, then builds and configures a creature script and hands it to
 * the creature. Many branches wrap that work in whenLoaded callbacks, and nest them to wait on
 * several actors. The two-actor start helpers share one order: reset the actors, build a shared
 * scene, reserve under a name, then give each actor a PartScript for its half.
 */
package app.playground

import app.kennel.script.KennelLifeScript
import chance.Randomizer
import chance.WeightedChoice
import creature.Creature
import creature.CreatureScript
import creature.Terrain
import geom.Direction
import kotlin.random.Random
import landscape.Landscape
import location.Spot
import location.SpotMap
import path.Paths
import rs.core.MpLogger
import rs.core.debugPrint
import rs.lib.mp.pixi.Container
import village.bird.Bird
import village.bird.BirdScript
import village.bird.Birds
import village.bug.Bug
import village.bug.BugScript
import village.bug.Bugs
import village.bunny.Bunnies
import village.bunny.Bunny
import village.bunny.BunnyScript
import village.butterfly.Butterflies
import village.butterfly.Butterfly
import village.butterfly.ButterflyScript
import village.cat.Cat
import village.cat.CatRoof
import village.cat.CatRoute
import village.cat.CatScript
import village.cat.CatTestScript
import village.cat.CatUnderSnowScript
import village.cow.Cow
import village.cow.CowScript
import village.cow.CowSkateScript
import village.cow.CowTestScript
import village.dog.Dog
import village.dog.DogDigScript
import village.dog.DogScript
import village.dog.DogTestScript
import village.dog.DogUnderSnowScript
import village.dragon.Dragon
import village.dragon.DragonScript
import village.dragonfly.Dragonflies
import village.dragonfly.Dragonfly
import village.dragonfly.DragonflyScript
import village.grandma.Grandma
import village.grandma.GrandmaCupScript
import village.grandma.GrandmaGiftScript
import village.grandma.GrandmaScript
import village.grandma.GrandmaSkateScript
import village.grandma.GrandmaSkiScript
import village.grandma.GrandmaTestScript
import village.grandma.GrandmaYogaScript
import village.grandma.PosingScript
import village.grandpa.ArtistScript
import village.grandpa.AxeScript
import village.grandpa.BenchActivityScript
import village.grandpa.BucketScript
import village.grandpa.DuckScript
import village.grandpa.FishingScript
import village.grandpa.Grandpa
import village.grandpa.GrandpaCupScript
import village.grandpa.GrandpaScript
import village.grandpa.GrandpaSkateScript
import village.grandpa.GrandpaSkiScript
import village.grandpa.GrandpaTestScript
import village.grandpa.IceFishingScript
import village.grandpa.KiteScript
import village.grandpa.MushroomScript
import village.grandpa.PigChaseScript
import village.grandpa.PullupsScript
import village.grandpa.ScytheScript
import village.grandpa.SledPullScript
import village.grandpa.SledScript
import village.grandpa.SnowmanScript
import village.grandpa.SpadeScript
import village.grandpa.SunbatheScript
import village.grandpa.SwimScript
import village.grandpa.TambourineScript
import village.grandpa.TreeScript
import village.grandpa.TurnsScript
import village.grandpa.WorkoutScript
import village.mouse.Mice
import village.mouse.Mouse
import village.mouse.MouseScript
import village.move.GaitScript
import village.move.GoToScript
import village.move.Pose
import village.newyear.Gift
import village.newyear.Gifts
import village.newyear.Moroz
import village.newyear.MorozScript
import village.newyear.Santa
import village.newyear.SantaScript
import village.people.PartScript
import village.pig.Pig
import village.pig.PigRocketScript
import village.pig.PigTestScript
import village.sport.SportsGround
import village.stork.Stork
import village.stork.StorkBabyScript
import village.stork.StorkFlightScript
import village.stork.StorkSecondScript
import village.together.CatPlayScene
import village.together.DogStickGame
import village.together.PairSkateScene
import village.together.PattyCakeScene
import village.together.PhotoScene
import village.together.SausageTreatScene
import village.together.SnowAngelsScene
import village.together.SnowballScene
import village.together.SugarTreatScene
import village.together.SwingsScene
import village.tractor.Tractor
import village.tractor.TractorScript
import village.ufo.Ufo
import village.ufo.UfoAlienScript
import village.ufo.UfoFlightScript
import village.visitor.VisitorHost
import village.visitor.VisitorScript
import village.walk.StepScript
import village.walk.WalkToScript
import village.witch.BabaYaga
import village.witch.BabaYagaScript
import village.witch.Witch
import village.witch.WitchScript

/**
 * Getters are not cached here: each call asks the arena again, so every command works on whatever
 * objects the arena returns at that moment.
 */
class PlaygroundScene(private val arena: PlaygroundArena) {
    fun getBirds(): Birds = arena.getBirds()

    fun getBugs(): Bugs = arena.getBugs()

    fun getBunnies(): Bunnies = arena.getBunnies()

    fun getButterflies(): Butterflies = arena.getButterflies()

    fun getCat(): Cat = arena.getCat()

    /**
     * Used only by the cat_fight command, which waits for this second cat to load and then resets
     * it.
     */
    fun getSecondCat(): Cat = arena.getSecondCat()

    /**
     * Supplies the visitor started by command "1".
     */
    fun getVisitors(): VisitorHost = arena.getVisitors()

    /**
     * Display container that freshly built small creatures (bugs, mice, butterflies, dragonflies,
     * birds, bunnies) are added to as children.
     */
    fun getContainer(): Container = arena.getContainer()

    fun getCow(): Cow = arena.getCow()

    fun getDog(): Dog = arena.getDog()

    fun getDragon(): Dragon = arena.getDragon()

    fun getDragonflies(): Dragonflies = arena.getDragonflies()

    fun getGifts(): Gifts = arena.getGifts()

    fun getGrandma(): Grandma = arena.getGrandma()

    fun getGrandpa(): Grandpa = arena.getGrandpa()

    fun getHorse(): Horse = arena.getHorse()

    fun getLandscape(): Landscape = arena.getLandscape()

    fun getSpots(): SpotMap = arena.getSpots()

    fun getMice(): Mice = arena.getMice()

    fun getMoroz(): Moroz = arena.getMoroz()

    fun getPaths(): Paths = arena.getPaths()

    fun getPig(): Pig = arena.getPig()

    fun getSanta(): Santa = arena.getSanta()

    fun getStork(): Stork = arena.getStork()

    fun getTractor(): Tractor = arena.getTractor()

    fun getSportsGround(): SportsGround = arena.getSportsGround()

    fun getUfo(): Ufo = arena.getUfo()

    fun getWitch(): Witch = arena.getWitch()

    fun getBabaYaga(): BabaYaga = arena.getBabaYaga()

    // Starts the scene named by the command; returns false for an unknown or missing command.
    fun handleCommand(actorName: String?, command: String?): Boolean {
        // Matching is exact and case-sensitive. A null command matches no branch and reaches else.
        when (command) {
            "gorynych" -> {
                // The skin is set only after the dragon has loaded, whereas the dragon command
                // sets its skin before waiting.
                getDragon().whenLoaded {
                    getDragon().setSkin("zmey")
                    getDragon().runScript(DragonScript())
                }
            }

            "snowman" -> {
                // A flag value of 3u sets the two low bits, while most commands below pass 1u,
                // which sets only bit 0.
                val script = SnowmanScript()
                script.setFlags(3u)
                getGrandpa().runActivity(script)
            }

            "sparrow" -> spawnBird(Randomizer.draw(arrayOf("sparrow", "nuthatch", "tit", "bullfinch")))

            "dog_under_snow" -> {
                // Reset and enterStage run inside the callback, so placement uses the loaded dog's
                // real edges and sign.
                getDog().whenLoaded {
                    getDog().reset()
                    getDog().enterStage()
                    getDog().direction = Direction.random()
                    getDog().setLayer(Spot.Layer.ABOVE_ROAD)
                    // Start x is the edge behind the dog, the one opposite its new random
                    // direction, moved 50 units along directionSign, so the dog begins just inside
                    // that edge.
                    getDog().worldX = getDog().getEdgeX(Direction.opposite(getDog().direction)) +
                        getDog().directionSign * 50f
                    // DogUnderSnowScript runs as a child added to a plain DogScript, not as the
                    // dog's top-level script.
                    val script = DogScript()
                    script.add(DogUnderSnowScript())
                    getDog().runScript(script)
                }
            }

            "sunbathe" -> {
                val script = SunbatheScript()
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "horse_run" -> {
                // The horse is reset before waiting for load. Layer, snap and script are set only
                // once it has loaded.
                getHorse().reset()
                getHorse().whenLoaded {
                    getHorse().setLayer(WeightedChoice(arrayOf(0.5f to Spot.Layer.ROAD)).next())
                    getHorse().snapToLayer()
                    val script = HorseScript()
                    // The gait is one of three names, chosen by Randomizer.pick and passed as-is
                    // to GaitScript.
                    val gait = Randomizer.pick(arrayOf("run", "trot", "canter"))
                    script.add(GaitScript(gait))
                    getHorse().runScript(script)
                }
            }

            "cow_figure_skate" -> {
                getCow().whenLoaded {
                    getCow().reset()
                    getCow().enterStage()
                    val script = CowScript()
                    val skate = CowSkateScript()
                    skate.setFlags(1u)
                    script.add(skate)
                    getCow().runScript(script)
                }
            }

            "artist" -> {
                // Variant pool starts as [0]. In winter it becomes [0, 2], so random(Random) gives
                // 0 or 2 with equal chance. In any other season it always gives 0. Variant 1 is
                // used only by the mona command.
                val variants = mutableListOf(0)
                if (getLandscape().context.getSeasonInfo().getSeasonId() == "winter") {
                    variants.add(2)
                }
                val script = ArtistScript(variants.random(Random))
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "bucket" -> getGrandpa().runActivity(BucketScript())

            "pair_figure_skate" -> startPairFigureSkate(1u)

            "dragon" -> {
                // Here the skin is applied before the load wait. Only the script start is
                // deferred.
                getDragon().setSkin("dragon")
                getDragon().whenLoaded {
                    getDragon().runScript(DragonScript())
                }
            }

            "guitar" -> {
                // BenchActivityScript takes an index, and across this method 0 is bench, 1 guitar,
                // 2 balalayka and 3 book.
                val script = BenchActivityScript(1)
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "snow_angels" -> startSnowAngels(1u)

            "test_cat" -> {
                // test_cat, test_dog, test_grandma and test_grandpa reset their actor before the
                // test script, but test_cow and test_pig run theirs without a reset.
                getCat().whenLoaded {
                    getCat().reset()
                    getCat().runScript(CatTestScript())
                }
            }

            "test_cow" -> {
                getCow().whenLoaded {
                    getCow().runScript(CowTestScript())
                }
            }

            "test_dog" -> {
                getDog().whenLoaded {
                    getDog().reset()
                    getDog().runScript(DogTestScript())
                }
            }

            "test_pig" -> {
                getPig().whenLoaded {
                    getPig().runScript(PigTestScript())
                }
            }

            "kennel" -> {
                // Unlike most dog commands, this branch gives the dog a KennelLifeScript directly
                // instead of a DogScript wrapper.
                getDog().whenLoaded {
                    getDog().reset()
                    getDog().enterStage()
                    val script = KennelLifeScript()
                    // The kennel script is flagged as resumed before it starts.
                    script.setResumed(true)
                    getDog().runScript(script)
                }
            }

            "ufo_alien" -> {
                getUfo().whenLoaded {
                    getUfo().runScript(UfoAlienScript())
                }
            }

            "tractor" -> {
                getTractor().whenLoaded {
                    val script = TractorScript()
                    script.setFlags(1u)
                    getTractor().runScript(script)
                }
            }

            "test_grandma" -> {
                getGrandma().whenLoaded {
                    getGrandma().reset()
                    getGrandma().runScript(GrandmaTestScript())
                }
            }

            "test_grandpa" -> {
                getGrandpa().whenLoaded {
                    getGrandpa().reset()
                    getGrandpa().runScript(GrandpaTestScript())
                }
            }

            "pigeon" -> spawnBird(Randomizer.draw(arrayOf("pigeon")))

            "rocket" -> {
                // The tractor is only awaited here. Nothing is run on it, but the pig script
                // starts only after both tractor and pig have loaded.
                getTractor().whenLoaded {
                    getPig().whenLoaded {
                        getPig().reset()
                        getPig().runScript(PigRocketScript())
                    }
                }
            }

            "scythe" -> getGrandpa().runActivity(ScytheScript())

            "swings" -> startSwings(1u)

            "firefly" -> {
                // The firefly is added to the container first, then placed, then its script
                // launched, all without waiting for a load.
                val butterfly = Butterfly(getButterflies(), Butterfly.Kind.FIREFLY)
                getContainer().addChild(butterfly)
                butterfly.placeRandomly()
                butterfly.launchScript(ButterflyScript())
            }

            "grandma_cat_play" -> startGrandmaCatPlay(1u)

            "tamburin" -> {
                val script = TambourineScript()
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "pig_ski" -> {
                // Despite the pig reset, the script started here belongs to the tractor. It uses
                // route 4 with bit 0 set, and only after both tractor and pig have loaded.
                getTractor().whenLoaded {
                    getPig().whenLoaded {
                        getPig().reset()
                        val script = TractorScript()
                        script.setFlags(1u)
                        script.setRoute(4)
                        getTractor().runScript(script)
                    }
                }
            }

            "ufo_cat" -> {
                // Waits for the UFO, then the cat, and resets both before placing the cat, so UFO
                // state from an earlier run does not carry over.
                getUfo().whenLoaded {
                    getCat().whenLoaded { _ ->
                        getUfo().reset()
                        getCat().reset()
                        getCat().enterStage()
                        // The cat stands at x 0 on the home spot's layer, facing a random way.
                        // setupForUfo configures the script after its subject is set.
                        getCat().setLayer(getSpots().getHomeSpot().getLayer())
                        getCat().worldX = 0f
                        getCat().direction = Direction.random()
                        val script = CatScript()
                        script.setSubject(getCat())
                        script.setupForUfo()
                        getCat().runScript(script)
                    }
                }
            }

            "ufo_cow" -> {
                getUfo().whenLoaded {
                    getCow().whenLoaded { _ ->
                        getUfo().reset()
                        getCow().reset()
                        // Layer is set before enterStage here, the reverse of the ufo_cat and
                        // ufo_dog branches.
                        getCow().setLayer(getSpots().getUfoSpot().getLayer())
                        getCow().enterStage()
                        getCow().direction = Direction.random()
                        val span = getCow().getWalkSpan()
                        // Growing the walk span by minus the cow's width narrows it, and the
                        // random start x is then drawn from the narrowed span.
                        span.grow(-getCow().width)
                        getCow().worldX = Randomizer.valueIn(span)
                        val script = CowScript()
                        script.setSubject(getCow())
                        // setFromUfo(true) marks the cow's script with the from-UFO case before it
                        // runs.
                        script.setFromUfo(true)
                        getCow().runScript(script)
                    }
                }
            }

            "ufo_dog" -> {
                getUfo().whenLoaded {
                    getDog().whenLoaded { _ ->
                        getUfo().reset()
                        getDog().reset()
                        getDog().enterStage()
                        // Same placement as ufo_cat: home spot layer, x 0, random facing, then
                        // setupForUfo on a script whose subject is the dog.
                        getDog().setLayer(getSpots().getHomeSpot().getLayer())
                        getDog().worldX = 0f
                        getDog().direction = Direction.random()
                        val script = DogScript()
                        script.setSubject(getDog())
                        script.setupForUfo()
                        getDog().runScript(script)
                    }
                }
            }

            "patty_cake" -> startPattyCake(1u)

            "dragonfly" -> {
                // Unlike the butterfly branches, no placement call is made. The dragonfly is added
                // and its script launched as built.
                val dragonfly = Dragonfly(getDragonflies())
                getContainer().addChild(dragonfly)
                dragonfly.launchScript(DragonflyScript())
            }

            "pullups" -> {
                // Waits only for the sports ground bar. The grandpa activity starts once the bar
                // has loaded.
                getSportsGround().getBar().whenLoaded {
                    val script = PullupsScript()
                    script.setFlags(1u)
                    getGrandpa().runActivity(script)
                }
            }

            "figure_skate" -> if (actorName == "grandpa") {
                val script = GrandpaSkateScript()
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            } else if (actorName == "grandma") {
                val script = GrandmaSkateScript()
                script.setFlags(1u)
                getGrandma().runActivity(script)
            }

            "sled_ride" -> startSledRide(Spot.Layer.ROAD, 1u)

            "1" -> {
                // Numeric commands echo their name through debugPrint, then start a visitor ("1")
                // or the grandma gift ("2").
                debugPrint("1")
                startVisitor()
            }

            "2" -> {
                debugPrint("2")
                startGrandmaGift()
            }

            "axe" -> getGrandpa().runActivity(AxeScript())

            "bug" -> {
                val bug = Bug(getBugs())
                getContainer().addChild(bug)
                bug.launchScript(BugScript())
            }

            "cat" -> {
                // Cat and dog commands reset and call play at once, without waiting for a load.
                getCat().reset()
                getCat().play()
            }

            "cow" -> {
                // The cow is reset, its auto move is turned off and its pose reset, and it is
                // snapped onto the main spot's layer before it gets a walk script.
                getCow().whenLoaded { _ ->
                    getCow().reset()
                    getCow().setAutoMove(false)
                    getCow().resetPose()
                    getCow().setLayer(getSpots().getMainSpot().getLayer())
                    getCow().snapToLayer()
                    getCow().direction = Direction.LEFT
                    val script = CowScript()
                    // Target x is the current x plus sign(LEFT) times a random 200 to 400. If that
                    // sign is -1 and worldX is 100, the target falls between -300 and -100.
                    val walk = WalkToScript(
                        getCow().worldX + Direction.sign(getCow().direction) * Randomizer.floatIn(200f, 400f)
                    )
                    // The walk is flagged to leave and added with append rather than add.
                    walk.setLeave(true)
                    script.append(walk)
                    getCow().runScript(script)
                }
            }

            "cup" -> if (actorName == "grandpa") {
                val script = GrandpaCupScript()
                script.setFlags(3u)
                getGrandpa().runActivity(script)
            } else if (actorName == "grandma") {
                val script = GrandmaCupScript()
                script.setFlags(3u)
                getGrandma().runActivity(script)
            }

            "dog" -> {
                getDog().reset()
                getDog().play()
            }

            "ski" -> if (actorName == "grandpa") {
                getGrandpa().whenLoaded {
                    getGrandpa().reset()
                    val script = GrandpaScript()
                    val ski = GrandpaSkiScript()
                    ski.setFlags(1u)
                    script.add(ski)
                    getGrandpa().runScript(script)
                }
            } else if (actorName == "grandma") {
                getGrandma().whenLoaded {
                    getGrandma().reset()
                    val script = GrandmaScript()
                    val ski = GrandmaSkiScript()
                    ski.setFlags(1u)
                    script.add(ski)
                    getGrandma().runScript(script)
                }
            }

            "butterfly" -> {
                // The kind is chosen once at creation: MOTH while the butterflies report night,
                // otherwise BUTTERFLY.
                val butterfly = Butterfly(
                    getButterflies(),
                    if (getButterflies().isNight()) Butterfly.Kind.MOTH else Butterfly.Kind.BUTTERFLY
                )
                getContainer().addChild(butterfly)
                butterfly.placeRandomly()
                butterfly.launchScript(ButterflyScript())
            }

            "bone" -> {
                // The dog starts above the road, facing a random way.
                getDog().whenLoaded {
                    getDog().reset()
                    getDog().enterStage()
                    getDog().setLayer(Spot.Layer.ABOVE_ROAD)
                    getDog().direction = Direction.random()
                    // Start x is the middle of the layer span minus sign(direction) times 40, so
                    // the dog starts 40 units behind the middle relative to its facing.
                    getDog().worldX = getDog().getLayerSpan().getMiddle() - Direction.sign(getDog().direction) * 40f
                    val script = DogScript()
                    val dig = DogDigScript()
                    // The dig item is one of four names picked at random and handed to
                    // DogDigScript as-is.
                    dig.setItem(Randomizer.pick(arrayOf("bone", "dinoSkull", "helmet", "chest")))
                    script.add(dig)
                    getDog().runScript(script)
                }
            }

            "book" -> {
                val script = BenchActivityScript(3)
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "cart" -> {
                // Grandpa is reset as soon as he loads. The horse is then awaited separately, so
                // grandpa may stay reset until the horse is ready.
                getGrandpa().whenLoaded {
                    getGrandpa().reset()
                    getHorse().whenLoaded { _ ->
                        getHorse().reset()
                        val script = HorseScript()
                        val cart = HorseCartScript()
                        // The cart script gets the horse as subject, is told to start loaded, and
                        // has bit 0 set before it is added.
                        cart.setSubject(getHorse())
                        cart.startLoaded()
                        cart.setFlags(1u)
                        // addThen runs this block after the cart part. Only then does grandpa get
                        // a GrandpaScript sending him home.
                        script.addThen(cart) {
                            val grandpaScript = GrandpaScript()
                            grandpaScript.goHome()
                            getGrandpa().runScript(grandpaScript)
                        }
                        getHorse().runScript(script)
                    }
                }
            }

            "clew" -> startClew(1u)

            "crow" -> spawnBird(Randomizer.draw(arrayOf("crow", "magpie")))

            "duck" -> getGrandpa().runActivity(DuckScript())

            "fish" -> getGrandpa().runActivity(
                if (getLandscape().context.getSeasonInfo().getSeasonId() == "winter") IceFishingScript() else FishingScript()
            )

            "kite" -> getGrandpa().runActivity(KiteScript())

            "milk" -> getGrandma().milkCow()

            "mona" -> {
                // Only grandma's load is awaited. Grandpa's artist activity, variant 1 with flags
                // 3u, is started from inside her callback right after her posing script.
                getGrandma().whenLoaded {
                    val script = GrandmaScript()
                    script.setSubject(getGrandma())
                    val posing = PosingScript()
                    posing.setFlags(3u)
                    script.addPart(posing)
                    getGrandma().runScript(script)
                    val artist = ArtistScript(1)
                    artist.setFlags(3u)
                    getGrandpa().runActivity(artist)
                }
            }

            "sled" -> {
                // Random.nextFloat is in [0, 1), so below 0.5 gives grandma as the pulled one and
                // otherwise the pig, each about half the time.
                val script = SledPullScript(if (Random.nextFloat() < 0.5f) getGrandma() else getPig())
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "swim" -> getGrandpa().runActivity(SwimScript())

            "tree" -> {
                val script = TreeScript()
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "yoga" -> {
                // Yoga is fixed workout variant 2. The workout command below picks
                // Random.nextInt(3), which is 0, 1 or 2.
                val script = WorkoutScript(2)
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "cat_roof" -> startCatRoof(1u)

            "bench" -> {
                val script = BenchActivityScript(0)
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "horse" -> {
                // Same walk as the cow command, except the horse keeps whatever direction it had
                // after reset instead of being turned left.
                getHorse().whenLoaded { _ ->
                    getHorse().reset()
                    getHorse().setLayer(getSpots().getMainSpot().getLayer())
                    getHorse().setAutoMove(false)
                    getHorse().snapToLayer()
                    val script = HorseScript()
                    val walk = WalkToScript(
                        getHorse().worldX + Direction.sign(getHorse().direction) * Randomizer.floatIn(200f, 400f)
                    )
                    walk.setLeave(true)
                    script.append(walk)
                    getHorse().runScript(script)
                }
            }

            "moroz" -> {
                // Moroz and Santa both start with an arriving script, set before the flags.
                getMoroz().whenLoaded {
                    val script = MorozScript()
                    script.setArriving(true)
                    script.setFlags(1u)
                    getMoroz().runScript(script)
                }
            }

            "mouse" -> {
                // The mouse script is given the mice's hole when it is built.
                val mouse = Mouse(getMice())
                getContainer().addChild(mouse)
                mouse.launchScript(MouseScript(getMice().getHole()))
            }

            "photo" -> startPhoto(1u)

            "santa" -> {
                getSanta().whenLoaded {
                    val script = SantaScript()
                    script.setArriving(true)
                    script.setFlags(1u)
                    getSanta().runScript(script)
                }
            }

            "spade" -> {
                val script = SpadeScript()
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "stork" -> {
                // Only the stork's main actor is awaited. After starting it, the first and second
                // actors each get a script built with the whole stork object.
                getStork().getMainActor().whenLoaded {
                    getStork().getMainActor().start()
                    getStork().getFirstActor().launchScript(StorkFlightScript(getStork()))
                    getStork().getSecondActor().launchScript(StorkSecondScript(getStork()))
                }
            }

            "sugar" -> startSugar(1u)

            "turns" -> getGrandpa().runActivity(TurnsScript())

            "witch" -> {
                getWitch().whenLoaded {
                    getWitch().runScript(WitchScript())
                }
            }

            "human_skin" -> if (actorName == "grandpa") {
                getGrandpa().applyHumanSkin()
            } else if (actorName == "grandma") {
                getGrandma().applyHumanSkin()
            }

            "baba_yaga" -> {
                getBabaYaga().whenLoaded {
                    getBabaYaga().runScript(BabaYagaScript())
                }
            }

            "cat_under_snow" -> {
                getCat().whenLoaded {
                    getCat().reset()
                    getCat().enterStage()
                    getCat().direction = Direction.random()
                    getCat().setLayer(Spot.Layer.ABOVE_ROAD)
                    getCat().worldX = getCat().getEdgeX(Direction.opposite(getCat().direction)) +
                        getCat().directionSign * 50f
                    // When MpLogger.rd is set, the computed placement is overwritten: the cat
                    // faces left at x -700 and z 900.
                    if (MpLogger.rd) {
                        getCat().direction = Direction.LEFT
                        getCat().worldX = -700f
                        getCat().worldZ = 900f
                    }
                    val script = CatScript()
                    script.add(CatUnderSnowScript())
                    getCat().runScript(script)
                }
            }

            "grandma" -> {
                getGrandma().reset()
                getGrandma().play()
            }

            "grandpa" -> {
                getGrandpa().reset()
                getGrandpa().play()
            }

            "bunny_easter" -> {
                // The holiday flag is set before loading. The bunny is added to the container only
                // inside the load callback, unlike firefly and butterfly, which are added at once.
                val bunny = Bunny(getBunnies())
                bunny.setHoliday(true)
                bunny.whenLoaded {
                    // The callback argument is cast to Bunny. If it is anything else, the cast
                    // throws ClassCastException.
                    it as Bunny
                    // random(Random) on the bunny spot list throws NoSuchElementException if the
                    // list is empty.
                    it.setLayer(getSpots().getBunnySpots().random(Random).getLayer())
                    it.placeRandomly()
                    getContainer().addChild(it)
                    it.runScript(BunnyScript())
                }
            }

            "ufo_flight" -> {
                getUfo().whenLoaded {
                    getUfo().runScript(UfoFlightScript())
                }
            }

            "balalayka" -> {
                val script = BenchActivityScript(2)
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "snowball" -> startSnowball(1u)

            "mushroom" -> {
                val script = MushroomScript()
                // Bit 0 is set on the mushroom script only when MpLogger.rd is true. Otherwise the
                // flags keep their initial value.
                if (MpLogger.rd) {
                    script.setFlags(1u)
                }
                getGrandpa().runActivity(script)
            }

            "dog_play" -> startDogPlay(1u)

            "stork_baby" -> getStork().getFirstActor().launchScript(StorkBabyScript(true))

            "ufo_grandpa" -> {
                getUfo().whenLoaded {
                    getGrandpa().whenLoaded { _ ->
                        getUfo().reset()
                        getGrandpa().reset()
                        getGrandpa().enterStage()
                        // Grandpa is placed at the start point of path 0 after entering the stage,
                        // then faces a random direction.
                        getGrandpa().setWorldPositionXZ(getPaths().getPath(0).getStart())
                        getGrandpa().direction = Direction.random()
                        val script = GrandpaScript()
                        script.setSubject(getGrandpa())
                        script.setupForUfo()
                        getGrandpa().runScript(script)
                    }
                }
            }

            "cat_boots" -> startCatBoots(1u)

            "cat_fight" -> startCatFight(1u)

            "workout" -> {
                // Random.nextInt(3) picks workout variant 0, 1 or 2 with equal chance on each
                // call.
                val script = WorkoutScript(Random.nextInt(3))
                script.setFlags(1u)
                getGrandpa().runActivity(script)
            }

            "pig_chase" -> {
                // Only the pig's load is awaited and only the pig is reset. Grandpa's chase
                // activity starts without a reset of its own.
                getPig().whenLoaded {
                    getPig().reset()
                    getGrandpa().runActivity(PigChaseScript())
                }
            }

            "sausage" -> startSausage(1u)

            "grandma_yoga" -> {
                val script = GrandmaYogaScript()
                script.setFlags(1u)
                getGrandma().runActivity(script)
            }

            "test_horse" -> {
                getHorse().whenLoaded {
                    getHorse().runScript(HorseTestScript())
                }
            }

            else -> {
                return false
            }
        }
        return true
    }

    /**
     * handleCommand always passes 1u. The default 0u is what makes grandma wait 3000 before her
     * part.
     */
    fun startPairFigureSkate(flags: UInt = 0u) {
        getGrandpa().whenLoaded {
            getGrandma().whenLoaded {
                getGrandpa().reset()
                getGrandma().reset()
                // Both actors reserve under the scene's name, but only grandpa is given the scene
                // through setScene.
                val scene = PairSkateScene(getGrandpa(), getGrandma())
                getGrandpa().reserve(scene.getName())
                getGrandpa().setScene(scene)
                getGrandma().reserve(scene.getName())
                val grandmaScript = GrandmaScript()
                grandmaScript.setSubject(getGrandma())
                // Bit 0 clear delays grandma's script by 3000, and bit 0 set starts her with no
                // delay.
                if ((flags and 1u) == 0u) {
                    grandmaScript.setDelay(3000L)
                }
                // Each half of the scene runs as a PartScript tagged with the scene name and
                // carries the caller's flags unchanged.
                val grandmaPart = PartScript(scene.GrandmaPart())
                grandmaPart.setTag(scene.getName())
                grandmaPart.setFlags(flags)
                grandmaScript.add(grandmaPart)
                getGrandma().runScript(grandmaScript)
                // Outfits change after grandma's script has started but before grandpa's.
                getGrandpa().setOutfit("cloth/sport2")
                getGrandma().setOutfit("skater")
                val grandpaScript = GrandpaScript()
                grandpaScript.setSubject(getGrandpa())
                val grandpaPart = PartScript(scene.GrandpaPart())
                grandpaPart.setTag(scene.getName())
                grandpaPart.setFlags(flags)
                grandpaScript.add(grandpaPart)
                getGrandpa().runScript(grandpaScript)
            }
        }
    }

    /**
     * Same pattern as pair skating, but scene.prepare runs before any reservation, and both parts
     * are marked synchronized.
     */
    fun startPattyCake(flags: UInt = 0u) {
        getGrandpa().whenLoaded {
            getGrandma().whenLoaded {
                getGrandpa().reset()
                getGrandma().reset()
                val scene = PattyCakeScene(getGrandpa(), getGrandma())
                scene.prepare()
                getGrandpa().reserve(scene.getName())
                getGrandpa().setScene(scene)
                // Grandma's part runs directly as an activity, with no GrandmaScript wrapper,
                // while grandpa's part is wrapped and added with addPart.
                val grandmaPart = PartScript(scene.GrandmaPart())
                grandmaPart.setTag(scene.getName())
                grandmaPart.setFlags(flags)
                grandmaPart.setSynchronized(true)
                getGrandma().runActivity(grandmaPart)
                val grandpaScript = GrandpaScript()
                grandpaScript.setSubject(getGrandpa())
                val grandpaPart = PartScript(scene.GrandpaPart())
                grandpaPart.setTag(scene.getName())
                grandpaPart.setFlags(flags)
                grandpaPart.setSynchronized(true)
                grandpaScript.addPart(grandpaPart)
                getGrandpa().runScript(grandpaScript)
            }
        }
    }

    /**
     * Identical steps to patty cake except that grandpa's part is added with add rather than
     * addPart.
     */
    fun startPhoto(flags: UInt = 0u) {
        getGrandpa().whenLoaded {
            getGrandma().whenLoaded {
                getGrandpa().reset()
                getGrandma().reset()
                val scene = PhotoScene(getGrandpa(), getGrandma())
                scene.prepare()
                getGrandpa().reserve(scene.getName())
                getGrandpa().setScene(scene)
                val grandmaPart = PartScript(scene.GrandmaPart())
                grandmaPart.setTag(scene.getName())
                grandmaPart.setFlags(flags)
                grandmaPart.setSynchronized(true)
                getGrandma().runActivity(grandmaPart)
                val grandpaScript = GrandpaScript()
                grandpaScript.setSubject(getGrandpa())
                val grandpaPart = PartScript(scene.GrandpaPart())
                grandpaPart.setTag(scene.getName())
                grandpaPart.setFlags(flags)
                grandpaPart.setSynchronized(true)
                grandpaScript.add(grandpaPart)
                getGrandpa().runScript(grandpaScript)
            }
        }
    }

    /**
     * Only grandma's load is awaited, yet both people are reset. Grandpa alone then runs the sled
     * activity with the given level.
     */
    fun startSledRide(level: Terrain.Level = Terrain.Level.defaultLevel(), flags: UInt = 0u) {
        getGrandma().whenLoaded {
            getGrandpa().reset()
            getGrandma().reset()
            val script = SledScript()
            script.setLevel(level)
            script.setFlags(1u)
            getGrandpa().runActivity(script)
        }
    }

    /**
     * Waits on grandpa's prop, then grandpa, then grandma, so the scene is built only when all
     * three have loaded.
     */
    fun startSnowAngels(flags: UInt = 0u) {
        getGrandpa().getProp().whenLoaded {
            getGrandpa().whenLoaded {
                getGrandma().whenLoaded {
                    getGrandpa().reset()
                    getGrandma().reset()
                    val scene = SnowAngelsScene(getGrandpa(), getGrandma())
                    scene.prepare()
                    getGrandpa().reserve(scene.getName())
                    getGrandpa().setScene(scene)
                    // The snow angel parts are not marked synchronized, unlike patty cake, photo,
                    // snowball and swings.
                    val grandmaPart = PartScript(scene.GrandmaPart())
                    grandmaPart.setTag(scene.getName())
                    grandmaPart.setFlags(flags)
                    getGrandma().runActivity(grandmaPart)
                    val grandpaScript = GrandpaScript()
                    grandpaScript.setSubject(getGrandpa())
                    val grandpaPart = PartScript(scene.GrandpaPart())
                    grandpaPart.setTag(scene.getName())
                    grandpaPart.setFlags(flags)
                    grandpaScript.add(grandpaPart)
                    getGrandpa().runScript(grandpaScript)
                }
            }
        }
    }

    /**
     * Same steps as photo, with SnowballScene: prepare, reserve and set the scene on grandpa, then
     * synchronized parts.
     */
    fun startSnowball(flags: UInt = 0u) {
        getGrandpa().whenLoaded {
            getGrandma().whenLoaded {
                getGrandpa().reset()
                getGrandma().reset()
                val scene = SnowballScene(getGrandpa(), getGrandma())
                scene.prepare()
                getGrandpa().reserve(scene.getName())
                getGrandpa().setScene(scene)
                val grandmaPart = PartScript(scene.GrandmaPart())
                grandmaPart.setTag(scene.getName())
                grandmaPart.setFlags(flags)
                grandmaPart.setSynchronized(true)
                getGrandma().runActivity(grandmaPart)
                val grandpaScript = GrandpaScript()
                grandpaScript.setSubject(getGrandpa())
                val grandpaPart = PartScript(scene.GrandpaPart())
                grandpaPart.setTag(scene.getName())
                grandpaPart.setFlags(flags)
                grandpaPart.setSynchronized(true)
                grandpaScript.add(grandpaPart)
                getGrandpa().runScript(grandpaScript)
            }
        }
    }

    /**
     * Waits on the sports ground bar before both people. Each part is wrapped in its actor's main
     * script and marked synchronized.
     */
    fun startSwings(flags: UInt = 0u) {
        getSportsGround().getBar().whenLoaded {
            getGrandpa().whenLoaded {
                getGrandma().whenLoaded {
                    getGrandpa().reset()
                    getGrandma().reset()
                    val scene = SwingsScene(getGrandpa(), getGrandma())
                    getGrandpa().reserve(scene.getName())
                    getGrandpa().setScene(scene)
                    val grandmaScript = GrandmaScript()
                    grandmaScript.setSubject(getGrandma())
                    val grandmaPart = PartScript(scene.GrandmaPart())
                    grandmaPart.setTag(scene.getName())
                    grandmaPart.setFlags(flags)
                    grandmaPart.setSynchronized(true)
                    grandmaScript.add(grandmaPart)
                    getGrandma().runScript(grandmaScript)
                    val grandpaScript = GrandpaScript()
                    grandpaScript.setSubject(getGrandpa())
                    val grandpaPart = PartScript(scene.GrandpaPart())
                    grandpaPart.setTag(scene.getName())
                    grandpaPart.setFlags(flags)
                    grandpaPart.setSynchronized(true)
                    grandpaScript.addPart(grandpaPart)
                    getGrandpa().runScript(grandpaScript)
                }
            }
        }
    }

    /**
     * Reservations use the fixed name play_dog_stick, which every check in this method must match.
     */
    private fun startDogPlay(flags: UInt) {
        getGrandpa().whenLoaded {
            getDog().whenLoaded {
                getGrandpa().reset()
                getDog().reset()
                val layer = Spot.Layer.ABOVE_ROAD
                getDog().setLayer(layer)
                val game = DogStickGame(getGrandpa(), getDog())
                game.prepare()
                // When MpLogger.rd is set, the game is cut to a single round.
                if (MpLogger.rd) {
                    game.setRounds(1)
                }
                getGrandpa().reserve("play_dog_stick")
                getGrandpa().setScene(game)
                // The dog first faces against the throw direction. The branch with bit 0 clear
                // later turns it to face along the throw.
                getDog().direction = Direction.opposite(game.getThrowDirection())
                // Bit 0 set: the dog is reserved, enters the stage and plays its step.
                // StickFollowScript follows, and addThen releases the dog once it ends.
                if ((flags and 1u) != 0u) {
                    getDog().reserve("play_dog_stick")
                    getDog().enterStage()
                    val dogScript = DogScript()
                    dogScript.setFlags(flags)
                    dogScript.add(StepScript(game.DogPart()))
                    dogScript.addThen(StickFollowScript(flags, this, "play_dog_stick")) {
                        getDog().release()
                    }
                    getDog().runScript(dogScript)
                } else {
                    // Bit 0 clear: the dog sits 200 units past the throw x along the throw
                    // direction. If the throw x is 0 and the sign is +1, it sits at x 200.
                    getDog().setLayer(layer)
                    getDog().direction = game.getThrowDirection()
                    getDog().worldX = game.getThrowX() + Direction.sign(game.getThrowDirection()) * 200f
                    val dogScript = DogScript(getDog())
                    dogScript.setStartPose(Pose.SIT)
                    // onFinish checks the dog still holds the play_dog_stick reservation. check
                    // throws IllegalStateException if it does not.
                    dogScript.onFinish {
                        check(getDog().isReservedFor("play_dog_stick"))
                    }
                    getDog().runScript(dogScript)
                }
                // The game starts after the dog's script is running and before grandpa's part
                // begins.
                game.start()
                val grandpaScript = GrandpaScript()
                grandpaScript.setSubject(getGrandpa())
                val grandpaPart = PartScript(game.GrandpaPart())
                grandpaPart.setFlags(flags)
                grandpaScript.add(grandpaPart)
                // The completion block releases grandpa's reservation once his script ends.
                getGrandpa().runScript(grandpaScript) {
                    getGrandpa().release()
                }
            }
        }
    }

    /**
     * Reservations and checks here all use the name dog_eats_sausage, matching startSausage.
     */
    private fun startSugar(flags: UInt) {
        getGrandpa().whenLoaded {
            getDog().whenLoaded {
                getGrandpa().reset()
                getDog().reset()
                getDog().setLayer(Spot.Layer.ABOVE_ROAD)
                val scene = SugarTreatScene(getGrandpa(), getDog())
                scene.prepare()
                getGrandpa().reserve("dog_eats_sausage")
                getGrandpa().setScene(scene)
                // The dog faces against the scene's dog direction in both branches, since neither
                // branch changes it afterwards.
                getDog().direction = Direction.opposite(scene.getDogDirection())
                // Bit 0 set: the dog enters and is reserved, plays its step, then follows through
                // SugarFollowScript, and is released when that ends.
                if ((flags and 1u) != 0u) {
                    getDog().enterStage()
                    getDog().reserve("dog_eats_sausage")
                    val dogScript = DogScript()
                    dogScript.add(StepScript(scene.DogPart()))
                    dogScript.addThen(SugarFollowScript(flags, this, "dog_eats_sausage")) {
                        getDog().release()
                    }
                    getDog().runScript(dogScript)
                } else {
                    val dogScript = DogScript(getDog())
                    // Bit 0 clear: the plain dog script only checks on finish that the dog is
                    // still reserved, throwing IllegalStateException if not.
                    dogScript.onFinish {
                        check(getDog().isReservedFor("dog_eats_sausage"))
                    }
                    getDog().runScript(dogScript)
                }
                val grandpaScript = GrandpaScript()
                grandpaScript.setSubject(getGrandpa())
                val grandpaPart = PartScript(scene.GrandpaPart())
                grandpaPart.setFlags(flags)
                grandpaScript.add(grandpaPart)
                getGrandpa().runScript(grandpaScript) {
                    getGrandpa().release()
                }
            }
        }
    }

    /**
     * Same flow as startSugar with SausageTreatScene, but the dog is set standing in both
     * branches.
     */
    private fun startSausage(flags: UInt) {
        getGrandpa().whenLoaded {
            getDog().whenLoaded {
                getGrandpa().reset()
                getDog().reset()
                getDog().setLayer(Spot.Layer.ABOVE_ROAD)
                val scene = SausageTreatScene(getGrandpa(), getDog())
                scene.prepare()
                getGrandpa().reserve("dog_eats_sausage")
                getGrandpa().setScene(scene)
                if ((flags and 1u) != 0u) {
                    getDog().setPose(Pose.STAND)
                    getDog().reserve("dog_eats_sausage")
                    getDog().enterStage()
                    val dogScript = DogScript()
                    dogScript.add(StepScript(scene.DogPart()))
                    dogScript.addThen(SausageFollowScript(flags, this, "dog_eats_sausage")) {
                        getDog().release()
                    }
                    getDog().runScript(dogScript)
                } else {
                    // Bit 0 clear: direction and layer come from the scene, whereas the branch
                    // with bit 0 set leaves placement to the dog's step.
                    getDog().setPose(Pose.STAND)
                    getDog().direction = Direction.opposite(scene.getDogDirection())
                    getDog().setLayer(scene.getDogLayer())
                    val dogScript = DogScript(getDog())
                    dogScript.onFinish {
                        check(getDog().isReservedFor("dog_eats_sausage"))
                    }
                    getDog().runScript(dogScript)
                }
                val grandpaScript = GrandpaScript()
                grandpaScript.setSubject(getGrandpa())
                val grandpaPart = PartScript(scene.GrandpaPart())
                grandpaPart.setFlags(flags)
                grandpaScript.add(grandpaPart)
                getGrandpa().runScript(grandpaScript) {
                    getGrandpa().release()
                }
            }
        }
    }

    /**
     * No load wait: the cat is reset and sent to an exit route on a random side, with the flags on
     * the GoToScript only.
     */
    private fun startCatBoots(flags: UInt) {
        getCat().reset()
        val script = CatScript(getCat())
        val goTo = GoToScript(CatRoute.Exit(Direction.random()))
        goTo.setFlags(flags)
        script.add(goTo)
        getCat().launchScript(script)
    }

    /**
     * Both cats are awaited and reset, but only the first is placed and scripted. The second is
     * just reset.
     */
    private fun startCatFight(flags: UInt) {
        getCat().whenLoaded {
            getSecondCat().whenLoaded {
                getCat().reset()
                getSecondCat().reset()
                getCat().enterStage()
                // When MpLogger.rd is set, the cat starts on the bench layer at x 0. Otherwise it
                // starts above the road at x 400. It faces left in both cases.
                getCat().setLayer(if (MpLogger.rd) Spot.Layer.BENCH else Spot.Layer.ABOVE_ROAD)
                getCat().direction = Direction.LEFT
                if (MpLogger.rd) {
                    getCat().worldX = 0f
                } else {
                    getCat().worldX = 400f
                }
                val script = CatScript(getCat())
                script.setupForFight()
                getCat().runScript(script)
            }
        }
    }

    /**
     * The cat is only awaited, not reset. Grandma is reset and handles the clew play with the
     * given flags.
     */
    private fun startClew(flags: UInt) {
        getGrandma().whenLoaded {
            getCat().whenLoaded {
                getGrandma().reset()
                getGrandma().playWithClew(flags)
            }
        }
    }

    private fun startGrandmaCatPlay(flags: UInt) {
        getGrandma().whenLoaded {
            getCat().whenLoaded {
                getGrandma().reset()
                getCat().reset()
                val scene = CatPlayScene(getGrandma(), getCat())
                getGrandma().reserve(scene.getName())
                getGrandma().setScene(scene)
                // The test is equality, not a bit test, so 3u takes the other branch.
                if (flags == 1u) {
                    getGrandma().enterStage()
                    getGrandma().resetPose()
                    getCat().enterStage()
                    val catScript = CatScript()
                    catScript.setTag(scene.getName())
                    catScript.setFlags(flags)
                    val step = StepScript(scene.CatPart())
                    step.setFlags(flags)
                    catScript.add(step)
                    getCat().runScript(catScript)
                } else if (!getCat().isReservedFor("cat_play_grandma")) {
                    getCat().script?.cancel()
                    getCat().release()
                    getCat().direction = Direction.LEFT
                    getCat().setLayer(Spot.Layer.TREE)
                    getCat().runScript(CatScript(getCat()))
                    // The fresh CatScript must have reserved the cat by now, or check throws
                    // IllegalStateException with this message.
                    check(getCat().isReservedFor("cat_play_grandma")) { "cat is not allowed to play" }
                }
                // Grandma's part runs in every case, after whichever cat branch was taken.
                val grandmaPart = PartScript(scene.GrandmaPart())
                grandmaPart.setTag(scene.getName())
                grandmaPart.setFlags(flags)
                getGrandma().runActivity(grandmaPart)
            }
        }
    }

    /**
     * No load wait: the cat script and its climb both carry the caller's flags, and the climb
     * route is built from the arena.
     */
    private fun startCatRoof(flags: UInt) {
        val script = CatScript(getCat())
        script.setFlags(flags)
        val climb = GoToScript(CatRoof.Climb(arena))
        climb.setFlags(flags)
        script.add(climb)
        getCat().launchScript(script)
    }

    /**
     * spawn returns the bird before it has loaded. Stage entry, container add, takeoff and script
     * all happen in the callback.
     */
    private fun spawnBird(name: String) {
        getBirds().spawn(name).whenLoaded { bird ->
            bird as Bird
            bird.enterStage()
            getContainer().addChild(bird)
            bird.takeOff()
            bird.runScript(BirdScript())
        }
    }

    /**
     * The gift list is cleared first, so afterwards it holds just this one gift.
     */
    private fun spawnGift(creature: Creature) {
        getGifts().clear()
        val gift = Gift(arena)
        gift.setState(Gift.State.WAITING_FOR_UNWRAP)
        gift.worldX = 0f
        gift.setLayer(Spot.Layer.ABOVE_ROAD)
        gift.direction = Direction.RIGHT
        // The slot comes from slotOf(creature), and -1 falls back to slot 0. Any other value is
        // kept as-is.
        gift.setSlot(getGifts().slotOf(creature))
        if (gift.getSlot() == -1) {
            gift.setSlot(0)
        }
        // The gift becomes visible and plays the idle animation only once loaded.
        gift.whenLoaded {
            it as Gift
            it.isVisible = true
            it.playAnimation(IDLE_ANIMATION)
        }
        // The gift is added to the list before it loads, so a find call right after can see it.
        getGifts().add(gift)
    }

    /**
     * The visitor is reset at once, and its script starts after load.
     */
    private fun startVisitor() {
        val visitor = getVisitors().getVisitor()
        visitor.reset()
        visitor.whenLoaded {
            visitor.runScript(VisitorScript())
        }
    }

    /**
     * Fixed staging: x 200, facing right, above the road, pose reset. launchScript runs only after
     * the creature has loaded.
     */
    private fun placeAndRun(creature: Creature, script: CreatureScript) {
        creature.whenLoaded {
            creature.enterStage()
            creature.worldX = 200f
            creature.resetPose()
            creature.direction = Direction.RIGHT
            creature.setLayer(Spot.Layer.ABOVE_ROAD)
            creature.launchScript(script)
        }
    }

    /**
     * spawnGift must run first so the gift is in the list. checkNotNull throws
     * IllegalStateException if find returns null.
     */
    private fun startGrandmaGift() {
        spawnGift(getGrandma())
        val script = GrandmaScript()
        val gift = checkNotNull(getGifts().find("grandma"))
        script.setSubject(getGrandma())
        // The unwrap part gets both grandma and the found gift, then placeAndRun stages grandma
        // and launches the script.
        script.add(PartScript(GrandmaGiftScript.Unwrap(getGrandma(), gift)))
        placeAndRun(getGrandma(), script)
    }

    companion object {
        /**
         * Animation name played by a spawned gift once it has loaded.
         */
        private const val IDLE_ANIMATION = "idle"
    }
}
