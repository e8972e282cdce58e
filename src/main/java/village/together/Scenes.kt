/*
 * Scenes for several actors at one x on one row. Each inner Part joins its scene's list when
 * built, walks its actor to x + dx, turns, then queues Steps. A Step records its index and waits
 * in sync, which releases unsynchronized parts at once and synchronized ones only when every
 * synchronized part has reached that index. Pair scenes space grandpa and grandma gap apart, and
 * dog scenes pass grandpa's offers to the dog through his interaction field.
 */
package village.together

import action.ActionStep
import action.AnimAction
import app.playground.PlaygroundArena
import chance.Randomizer
import core.ScriptAction
import creature.CreatureScript
import creature.Terrain
import game.DogGameActivity
import geom.Direction
import village.cat.Cat
import village.dog.Dog
import village.grandma.Grandma
import village.grandpa.Grandpa
import village.grandpa.comeIn
import village.interactions.InteractionGrandpaDogPlay
import village.walk.WalkToScript

/**
 * A scene for two at x on its row: prepare() picks where they stand; each inner part brings its
 * actor there and plays the scene's steps.
 */
open class Scene(private val name: String, var x: Float = 0f, val place: Terrain.Level = Terrain.Level.ABOVE_ROAD) {
    private val parts = mutableListOf<Part>()

    fun getName(): String = name

    /** Picks where the two meet. */
    open fun prepare() {
        // x is drawn between -300 and 300; parts read it when their scripts start.
        x = Randomizer.floatIn(-300f, 300f)
    }

    /** The scene's animations: start, `loops` idles, end. */
    fun steps(loops: Int): List<String> = listOf("$name/start") + List(loops) { "$name/idle" } + "$name/end"

    /** Starts each waiting step; a synchronized one once both parts exist and each synchronized one has come to it. */
    private fun sync() {
        for (part in parts.toList()) {
            val step = part.waiting ?: continue
            // Take two synchronized parts, one waiting at step 1 and the other still at 0: this
            // check fails until the second reaches 1. A single synchronized part never proceeds,
            // because parts.size must exceed 1.
            if (!part.synchronized || parts.size > 1 && parts.all { !it.synchronized || it.at >= step.index }) {
                // Cleared before go, so a later sync cannot start the same step twice.
                part.waiting = null
                step.go()
            }
        }
    }

    /** One actor's part: it comes to x + dx, faces `facing`, then plays `steps`; a synchronized part starts each step together with the other synchronized parts. */
    open inner class Part(
        private val dx: Float,
        private val steps: List<String>,
        private val facing: Int = if (dx < 0f) Direction.RIGHT else Direction.LEFT,
        var synchronized: Boolean = false,
    ) : CreatureScript() {
        /**
         * The index of the step this part last reached; -1 before its first step.
         */
        internal var at = -1
        internal var waiting: Step? = null

        init {
            // Constructing a part is the only way it joins the scene's list.
            parts.add(this)
        }

        override fun onScriptStart() {
            actor.comeIn(x + dx, place)
            add(WalkToScript(x + dx))
            add(ActionStep { actor.direction = facing })
            // Each clip becomes a Step that carries its index, which sync compares across parts.
            steps.forEachIndexed { i, anim -> add(Step(i, anim)) }
        }

        override fun onScriptEnd() {
            // Int.MAX_VALUE makes an ended part pass every index check, so it never holds the
            // others back.
            at = Int.MAX_VALUE
            waiting = null
            // The actor's scene is cleared only if it still points to this scene.
            if (actor.scene === this@Scene) {
                actor.setScene(null)
            }
            sync()
        }

        /** One animation of the part. */
        inner class Step(val index: Int, private val anim: String) : ScriptAction() {
            override fun doStart() {
                // Progress is recorded before sync, so this part's own index counts in the
                // all-parts check.
                at = index
                waiting = this
                sync()
            }

            fun go() {
                // The step ends only when the animation's completion callback calls done.
                getScript().actor.playAnimation(anim, {}) { done() }
            }
        }
    }
}

/** Grandpa and grandma side by side, `gap` apart, facing each other. */
open class PairScene(name: String, private val gap: Float, private val loops: Int, x: Float = 0f, place: Terrain.Level = Terrain.Level.ABOVE_ROAD) : Scene(name, x, place) {
    /**
     * gap = 80 puts grandpa at x - 40, facing RIGHT, and grandma at x + 40, facing LEFT.
     */
    inner class GrandpaPart : Part(-gap / 2, steps(loops))

    inner class GrandmaPart : Part(gap / 2, steps(loops))
}

class PairSkateScene(grandpa: Grandpa, grandma: Grandma) : PairScene("pair_figure_skate", 80f, 4)

class PattyCakeScene(grandpa: Grandpa, grandma: Grandma) : PairScene("patty_cake", 50f, 4)

class PhotoScene(grandpa: Grandpa, grandma: Grandma) : PairScene("photo", 200f, 3)

class SnowAngelsScene(grandpa: Grandpa, grandma: Grandma) : PairScene("snow_angels", 100f, 3)

class SnowballScene(grandpa: Grandpa, grandma: Grandma) : PairScene("snowball", 300f, 4)

/** On the sports ground's swings. */
class SwingsScene(grandpa: Grandpa, grandma: Grandma) : PairScene("swings", 60f, 5, 350f, Terrain.Level.BACKYARD)

/** Grandma plays with the cat under the tree, in step. */
class CatPlayScene(grandma: Grandma, cat: Cat) : Scene("grandma_cat_play", -400f, Terrain.Level.TREE) {
    /**
     * Both parts are synchronized, so grandma and the cat begin each of their five steps (start,
     * three idles, end) together.
     */
    inner class GrandmaPart : Part(-40f, steps(3), synchronized = true)

    inner class CatPart : Part(40f, steps(3), synchronized = true)
}

/**
 * Grandpa and the dog: grandpa stands at x facing `direction`, the dog comes to his side that way;
 * grandpa then holds things out to the dog (Offer) and it takes them through its script.
 */
abstract class DogScene(name: String, protected val grandpa: Grandpa, protected val dog: Dog, private val gap: Float) : Scene(name) {
    protected var direction = Direction.RIGHT

    override fun prepare() {
        super.prepare()
        // The random direction sets both the dog's side and grandpa's facing.
        direction = Direction.random()
    }

    /** The point `d` from grandpa on the dog's side. */
    protected fun side(d: Float): Float = x + Direction.sign(direction) * d

    /** What grandpa does with the dog once both are there. */
    protected abstract fun play(): List<ScriptAction>

    /** Grandpa's interaction asks the dog to come to `at` and play `anim`; it ends once the dog has. */
    protected inner class Offer(private val at: Float, private val anim: String) : ScriptAction() {
        override fun doStart() {
            grandpa.interaction = InteractionGrandpaDogPlay(at, place, anim)
        }

        override fun tick(ms: Long) {
            // The offer finishes on a tick where grandpa's interaction is null again and the dog
            // is not busy.
            if (grandpa.interaction == null && !dog.isBusy()) done()
        }
    }

    /**
     * direction is read when this part is built, so prepare must run first. Only the start step is
     * synchronized with the dog; the offers and the end clip queued below run unsynchronized.
     */
    inner class GrandpaPart : Part(0f, listOf(getName() + "/start"), direction, true) {
        override fun onScriptStart() {
            super.onScriptStart()
            play().forEach(::add)
            add(AnimAction(this@DogScene.getName() + "/end"))
        }

        override fun onScriptEnd() {
            // Cleared so that no offer outlives grandpa's part.
            grandpa.interaction = null
            super.onScriptEnd()
        }
    }

    /**
     * dx = side(gap) - x, which equals Direction.sign(direction) * gap and is fixed when the part
     * is built.
     */
    inner class DogPart : Part(side(gap) - x, listOf(getName() + "/start"), synchronized = true)
}

/** Grandpa throws the stick from x in the throw direction, and the dog fetches it, each round. */
class DogStickGame(grandpa: Grandpa, dog: Dog) : DogScene("play_dog_stick", grandpa, dog, 60f) {
    /**
     * Defaults to three rounds; setRounds must come before play builds the list.
     */
    private var rounds = 3
    private val game = DogGameActivity(dog.name, getName())

    fun setRounds(rounds: Int) {
        this.rounds = rounds
    }

    fun getThrowDirection(): Int = direction

    fun getThrowX(): Float = x

    /** Puts the game up for the dog. */
    fun start() {
        (dog.arena as PlaygroundArena).getGames().add(game)
    }

    /**
     * rounds = 2 gives throw, fetch offer and drop offer twice, six actions, followed by a step
     * that removes the game. Fetch spots lie 250 to 400 units out on the dog's side; drops lie 60
     * out.
     */
    override fun play() = List(rounds) {
        listOf(AnimAction(getName() + "/throw"), Offer(side(Randomizer.floatIn(250f, 400f)), getName() + "/fetch"), Offer(side(60f), getName() + "/drop"))
    }.flatten() + ActionStep { (dog.arena as PlaygroundArena).getGames().remove(game) }
}

/** Grandpa gives the dog a treat; the dog comes from the `getDogDirection()` side. */
abstract class DogTreatScene(name: String, grandpa: Grandpa, dog: Dog) : DogScene(name, grandpa, dog, 150f) {
    fun getDogDirection(): Int = direction

    fun getDogLayer(): Terrain.Level = place
}

/** The dog eats a lump of sugar from grandpa's hand. */
class SugarTreatScene(grandpa: Grandpa, dog: Dog) : DogTreatScene("sugar", grandpa, dog) {
    /**
     * The dog eats 40 units out on its side.
     */
    override fun play() = listOf(AnimAction("sugar/give"), Offer(side(40f), "sugar/eat"))
}

/** Grandpa tosses the dog a sausage (the dog's MeatItem) and it eats it where it lands. */
class SausageTreatScene(grandpa: Grandpa, dog: Dog) : DogTreatScene("sausage", grandpa, dog) {
    override fun play(): List<ScriptAction> {
        // The landing spot is drawn once, so the meat and the offer use the same x.
        val at = side(Randomizer.floatIn(80f, 120f))
        return listOf(
            AnimAction("sausage/throw"),
            ActionStep {
                // The sausage appears at the landing spot only after the throw clip.
                dog.meat.worldX = at
                dog.meat.setLayer(place)
                dog.meat.enterStage()
            },
            Offer(at, "sausage/eat"),
            ActionStep { dog.meat.leaveStage() },
        )
    }
}
