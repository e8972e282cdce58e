/*
 * Drives the dog's behaviour on each update, in a fixed order of priority. Treats come first, then
 * a winter action, then a game or bench activity, then a UFO abduction, and otherwise a cached
 * wander activity that is passed through the ActivityChooser. onStart hides the creature and picks
 * a walk target, and onUpdate brings the dog back through enterIdlePose whenever it is off stage.
 * The "music_play" and per-human bench signals steer where the dog spawns and which bench activity
 * it gets. A "beware_road" subscription is held between onAttach and onDetach.
 */
package village.dog

import action.RunScript
import action.WaitAction
import bench.Bench
import core.ScriptAction
import game.DogGameActivity
import geom.Direction
import landscape.Location.Place
import people.BenchFlags
import people.Human
import people.SpecialActivity
import routine.LeaveScript
import rs.core.log
import script.ActivityChooser
import script.ActivityTask
import script.CharacterScript
import stage.ActivityResult
import stage.ScriptActivity
import stage.Signals
import time.TimeUtil
import ufo.Ufo
import util.RandomUtil
import village.interactions.InteractionGrandpaDogPlay
import kotlin.random.Random

class DogScript : ScriptBase, Signals.Listener {

    /**
     * Holds the wander activity between updates; it is cleared on start, when a game or bench
     * activity takes over, and when the chooser offers no alternative.
     */
    private var currentActivity: ScriptActivity? = null
    private val activityChooser = ActivityChooser(this)

    /**
     * Binds a dog only when one is given, and auto start is turned off, so a caller must start the
     * script.
     */
    constructor(dog: Dog? = null) : super() {
        if (dog != null) {
            bind(dog)
        }
        setAutoStart(false)
    }

    /**
     * Queues the steps in order: wait for the UFO to arrive, idle during the abduction, then
     * remove the dog once both are done.
     */
    fun ufoAbduct() {
        startAction(WaitAction(ufo.createArrival()))
        startInteraction(DogAbduction.DogIdleAction())
        runWhenDone { dog.disappear() }
    }

    val ufo: Ufo
        get() = village.ufo

    fun scheduleGreet() {
        runWhenDone { tryGreetOrWander() }
    }

    /**
     * Raining always leads to LeaveScript. In dry weather the split is 20% leave, 40% enter at a
     * random location and 40% idle pose, because the 50% check runs only on the remaining 80%.
     */
    private fun tryGreetOrWander() {
        if (!view.getContext().weather.current.rain.isFalling()) {
            if (!(Random.nextFloat() < 0.2f)) {
                if (Random.nextFloat() < 0.5f) {
                    creature.setStartPlace(area.locations.random().place)
                    creature.enter()
                    return
                }
                enterIdlePose()
                return
            }
        }
        startInteraction(LeaveScript())
    }

    /**
     * "music_play" takes precedence. Otherwise each human whose bench flag is set qualifies once
     * the time since lastBenchTime exceeds a fresh draw of 10 to 99 seconds, so 30 seconds passes
     * only for draws of 10 to 29. One qualifying human is picked at random, and the result is null
     * if no human qualifies.
     */
    private val benchActivity: ScriptActivity?
        get() {
            if (signals.has("music_play")) {
                return BenchSitActivity(this)
            } else {
                val activities = mutableListOf<HumanBenchActivity>()
                for (human in Human.entries) {
                    if (signals.has(BenchFlags.forHuman(human)) && TimeUtil.currentTimeMillis() - dog.lastBenchTime > Random.nextInt(10, 100) * 1000L) {
                        activities.add(HumanBenchActivity(human, this))
                    }
                }

                if (activities.isNotEmpty()) {
                    return RandomUtil.pick(activities.toTypedArray())
                }
            }

            return null
        }

    /**
     * A game found for this performer wins, and a bench activity is considered only when the
     * target place is BENCH.
     */
    private val anyActivity: ScriptActivity?
        get() {
            val activity: DogGameActivity? = village.games.findFor(performer.name)

            if (activity != null) {
                return DogGame.GameActivity(dog, activity)
            } else {
                if (targetPlace == Place.BENCH) {
                    return benchActivity
                }
            }

            return null
        }

    /**
     * At the bench while walking right, a coin flip offers Bench.SitActivity, but only if its
     * targetX is at least 40 units below the dog's x. Otherwise a due special activity is used,
     * and failing that an activity at the current target whose script pauses 70% of the time or
     * turns around 30% of the time.
     */
    private val nextActivity: ScriptActivity
        get() {
            if (dog.place == Place.BENCH && walkDirection == Direction.RIGHT && Random.nextFloat() < 0.5f) {
                val activity = Bench.SitActivity()
                if (activity.targetX + 40f <= dog.worldX) {
                    return activity
                }
            }

            if (isSpecialActivityDue()) {
                return SpecialActivity()
            }

            return object : ScriptActivity(targetX, targetLocation.place) {
                protected override fun createScript(): ScriptAction {
                    return object : ScriptAction() {
                        protected override fun doStart() {
                            if (Random.nextFloat() < 0.7f) {
                                startInteraction(CharacterScript.Pause())
                            } else {
                                startAction(TurnScript(Direction.opposite(walkDirection)))
                            }
                            done()
                        }
                    }
                }
            }
        }

    /**
     * Takes a point 40 units ahead in the walk direction and widens the walk range on that side to
     * include it, before drawing a random x from the range. For example, outside the LEFT case, a
     * range of 50..150 with the point at 30 becomes 30..150.
     */
    private val boneTargetX: Float
        get() {
            val walkRange = dog.getWalkRange()
            val boneX = dog.worldX + Direction.sign(walkDirection) * 40f

            if (walkDirection == Direction.LEFT) {
                if (boneX - walkRange.end > 0f) {
                    walkRange.end = boneX
                }
            } else {
                if (walkRange.start - boneX > 0f) {
                    walkRange.start = boneX
                }
            }

            return RandomUtil.valueIn(walkRange)
        }

    private fun sendPlayCommand(activityId: String) {
        dog.beginActivity(activityId)

        // The grandpa's current interaction must be an InteractionGrandpaDogPlay, or this cast
        // throws.
        val interaction = village.grandpa.interaction as InteractionGrandpaDogPlay

        val playActivity = interaction.DogPlayActivity()

        startAction(RunScript(ActivityTask(playActivity)))
    }

    fun onPlayDone() {
    }

    /**
     * The creature stays hidden until enterIdlePose makes it visible on a later update.
     */
    override fun onStart(): Boolean {
        creature.setVisible(false)
        currentActivity = null

        chooseNextTarget()

        return true
    }

    fun onBeware(event: Signals.Signal) {
        if (isDebug() || actor.isLogging()) {
            log("===" + performer.name + ".onEvent(" + event.id + ")")
        }
        event.id == "beware_road"
    }

    /**
     * Every event is cast to Signals.Signal, so any other type throws here.
     */
    override fun onEvent(event: Any?) {
        onBeware(event as Signals.Signal)
    }

    /**
     * A busy dog rejects everything; only the stick and sausage ids stop the current action and
     * start play, and other ids pass.
     */
    override fun acceptActivity(activityId: String): ActivityResult {
        if (dog.isBusy()) {
            return ActivityResult.REJECT
        }

        if (activityId == "play_dog_stick" || activityId == "dog_eats_sausage") {
            stopCurrent()

            sendPlayCommand(activityId)

            return ActivityResult.ACCEPT
        }

        return ActivityResult.PASS
    }

    fun enterIdlePose() {
        if (!creature.isOnStage()) {
            addToStage()
        }
        creature.setVisible(true)

        // At or near the bench the dog faces right and sits. Otherwise it faces away from the
        // entrance side and spawns at a random location, which is replaced by the bench while
        // music or a grandparent's bench signal is set.
        if (dog.isOnBench() || dog.isNearBench()) {
            creature.setDirection(Direction.RIGHT)
            creature.setStartPlace(Place.BENCH)
            startInteraction(ActivityTask(Bench.SitActivity()))
        } else {
            creature.setDirection(if (entrance.isLeft()) Direction.RIGHT else Direction.LEFT)
            creature.setStartPlace(area.locations.random().place)
            if (signals.has("music_play") || signals.has("grandpa_bench") || signals.has("grandma_bench")) {
                creature.setStartPlace(Place.BENCH)
            }
            creature.spawn()
        }
    }

    override fun onUpdate() {
        // The update goes on after re-entering the stage, so the checks below run in the same
        // call.
        if (!actor.isOnStage()) {
            enterIdlePose()
        }

        // With a bone, a positive product means the dog is already past the home-range centre in
        // the direction it faces, so it pauses; otherwise it walks to boneTargetX and drops the
        // bone.
        if (dog.treat === Dog.Treat.BONE) {
            val center = dog.getHomeRange().center

            if (Direction.sign(dog.getDirection()) * (dog.worldX - center) > 0f) {
                startInteraction(CharacterScript.Pause())
            } else {
                startInteraction(ActivityTask(ScriptActivity(boneTargetX, dog.place)))
                startInteraction(DropBone())
            }

            return
        } else if (dog.treat === Dog.Treat.SAUSAGE) {
            // The sausage target lies 100 to 200 units ahead, for example 150 units for a draw of
            // 0.5.
            val targetX = dog.worldX + Direction.sign(dog.getDirection()) * (Random.nextFloat() * 100f + 100f)
            startInteraction(ActivityTask(ScriptActivity(targetX, dog.place)))
            startInteraction(EatSausage())
            return
        }

        // In winter, away from the bench, there is a 10% chance per update of a winter action when
        // WinterAction allows it.
        if (seasonId == "winter" && dog.place != Place.BENCH && WinterAction.canStart(dog) && Random.nextFloat() < 0.1f) {
            startInteraction(WinterAction())
            return
        }

        val gameActivity = anyActivity

        if (gameActivity != null && gameActivity.isAvailable()) {
            currentActivity = null
            val activity = ActivityTask(gameActivity)
            // The game or bench task is marked exclusive, and the cached wander activity is
            // dropped.
            activity.setExclusive(true)
            startInteraction(activity)
            return
        }

        // The abduction chance scales with the UFO's activityLevel, for example 2% per update at
        // level 1.
        if (Random.nextFloat() < ufo.activityLevel * 0.02f && village.canAbduct(dog) && !ufo.isBusy()) {
            ufo.beginActivity("dogUfoAbduction")
            ufoAbduct()
            return
        }

        var current = currentActivity
        if (current == null) {
            current = nextActivity
            currentActivity = current
        }

        val chosen = activityChooser.chooseFor(current)

        // When the chooser gives nothing, the cached activity runs and the cache is cleared, so
        // the next update builds a fresh one.
        if (chosen == null) {
            currentActivity = null
            startInteraction(ActivityTask(current))
            return
        }

        // Otherwise the chosen activity runs while the cache stays set, and BeginInteraction
        // follows unless the task was cancelled.
        startInteractionThen(ActivityTask(chosen)) {
            if (it.isCancelled) {
                return@startInteractionThen
            }
            startInteraction(BeginInteraction())
        }
    }

    override fun onAttach() {
        signals.subscribe("beware_road", this)
    }

    override fun onDetach() {
        signals.unsubscribe("beware_road", this)
    }

    /**
     * A bone sends the dog running to another bone place, and a sausage to any other area place.
     * Otherwise a 10% chance goes to the hidden spot's chest, or to ABOVE_ROAD to get a bone if
     * there is no hidden spot. A further 1% of the remaining cases, about 0.9% overall, opens the
     * tree chest. All other cases walk to a random location, and 10% of those reverse the facing.
     */
    private fun chooseNextTarget() {
        if (dog.treat == Dog.Treat.BONE) {
            val places = BONE_PLACES.toMutableList()

            places.remove(dog.place)

            runToPlace(RandomUtil.pickFrom(places))
            return
        } else if (dog.treat == Dog.Treat.SAUSAGE) {
            val places = area.places.toMutableList()

            places.remove(dog.place)

            runToPlace(RandomUtil.pickFrom(places))
            return
        } else {
            if (Random.nextFloat() < 0.1f) {
                val hiddenSpot = dog.hiddenSpot

                if (hiddenSpot != null) {
                    goToPlace(hiddenSpot.place) {
                        startInteraction(ChestInteraction(hiddenSpot))
                    }
                    return
                }
                goToPlace(Place.ABOVE_ROAD) {
                    dog.treat = Dog.Treat.BONE
                }
                return
            }
            if (Random.nextFloat() < 0.01f) {
                goToPlaceFacing(Place.TREE, Direction.LEFT) {
                    val interaction = ChestInteraction(Dog.Spot(-470f, Place.TREE))
                    interaction.setTreasure("chest")
                    startInteraction(interaction)
                }
                return
            }
        }

        val rndSpot = area.locations.random()
        val walkDir = if (Random.nextFloat() < 0.1f) Direction.opposite(creature.getDirection()) else creature.getDirection()

        goToPlaceFacing(rndSpot.place, walkDir) {
            onPlayDone()
        }
    }

    companion object {
        // Places a thrown bone may land at
        private val BONE_PLACES = listOf(Place.ABOVE_ROAD, Place.TREE, Place.BACKYARD)
    }
}
