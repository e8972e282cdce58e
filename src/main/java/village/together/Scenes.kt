package village.together

import action.ActionStep
import chance.Randomizer
import core.ScriptAction
import creature.CreatureScript
import creature.Terrain
import geom.Direction
import village.cat.Cat
import village.dog.Dog
import village.grandma.Grandma
import village.grandpa.Grandpa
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
        x = Randomizer.floatIn(-300f, 300f)
    }

    /** The scene's animations: start, `loops` idles, end. */
    fun steps(loops: Int): List<String> = listOf("$name/start") + List(loops) { "$name/idle" } + "$name/end"

    /** Starts each waiting step that every synchronized part has come to. */
    private fun sync() {
        for (part in parts.toList()) {
            val step = part.waiting ?: continue
            if (!part.synchronized || parts.all { !it.synchronized || it.at >= step.index }) {
                part.waiting = null
                step.go()
            }
        }
    }

    /** One actor's part: it comes to x + dx, faces `facing`, then plays `steps`; a synchronized part starts each step together with the other synchronized parts. */
    open inner class Part(private val dx: Float, private val steps: List<String>, private val facing: Int = if (dx < 0f) Direction.RIGHT else Direction.LEFT) : CreatureScript() {
        var synchronized = false
        internal var at = -1
        internal var waiting: Step? = null

        init {
            parts.add(this)
        }

        override fun onScriptStart() {
            val tx = x + dx
            actor.setLayer(place)
            if (!actor.isOnStage()) {
                actor.enterFromEdge(if (tx < 0f) Direction.RIGHT else Direction.LEFT)
            }
            add(WalkToScript(tx))
            add(ActionStep { actor.direction = facing })
            steps.forEachIndexed { i, anim -> add(Step(i, anim)) }
        }

        override fun onScriptEnd() {
            at = Int.MAX_VALUE
            waiting = null
            if (actor.scene === this@Scene) {
                actor.setScene(null)
            }
            sync()
        }

        /** One animation of the part. */
        inner class Step(val index: Int, private val anim: String) : ScriptAction() {
            override fun doStart() {
                at = index
                waiting = this
                sync()
            }

            fun go() {
                getScript().actor.playAnimation(anim, {}) { done() }
            }
        }
    }
}

/** Grandpa and grandma side by side, `gap` apart, facing each other. */
open class PairScene(name: String, private val gap: Float, private val loops: Int, x: Float = 0f, place: Terrain.Level = Terrain.Level.ABOVE_ROAD) : Scene(name, x, place) {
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

/** Grandma plays with the cat under the tree. */
class CatPlayScene(grandma: Grandma, cat: Cat) : Scene("grandma_cat_play", -400f, Terrain.Level.TREE) {
    inner class GrandmaPart : Part(-40f, steps(3))

    inner class CatPart : Part(40f, steps(3))
}

class DogStickGame(val grandpa: Grandpa, val dog: Dog) : Scene("play_dog_stick") {
    fun setRounds(rounds: Int) {
    }

    fun getThrowDirection(): Int = 1

    fun getThrowX(): Float = 0f

    fun start() {
    }

    inner class GrandpaPart : ScriptAction()

    inner class DogPart : ScriptAction()
}

open class DogTreatScene(name: String, val grandpa: Grandpa, val dog: Dog) : Scene(name) {
    fun getDogDirection(): Int = 2

    fun getDogLayer(): Terrain.Level = Terrain.Level.ABOVE_ROAD

    inner class GrandpaPart : ScriptAction()

    inner class DogPart : ScriptAction()
}

class SugarTreatScene(grandpa: Grandpa, dog: Dog) : DogTreatScene("dog_eats_sausage", grandpa, dog)

class SausageTreatScene(grandpa: Grandpa, dog: Dog) : DogTreatScene("dog_eats_sausage", grandpa, dog)
