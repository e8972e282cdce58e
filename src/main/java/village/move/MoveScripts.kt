/*
 * Building blocks for creature scripts. MoveScript queues walks and clips, and its subclasses fill
 * that queue for tests, lives, visits, goals and gaits, mostly in onScriptStart. Critter replaces
 * plain walks with its motion clip and can start at a random edge.
 */
package village.move

import action.AnimAction
import chance.Randomizer
import core.ScriptAction
import creature.Creature
import creature.CreatureScript
import geom.Direction
import kotlin.random.Random
import stage.Arena
import village.walk.WalkToScript

/** A script built of walks and clips. */
open class MoveScript : CreatureScript() {
    fun moveTo(x: Float, animation: String? = null, leave: Boolean = false) {
        // setAnimation is called only when a clip is given; otherwise the walk keeps its default.
        add(WalkToScript(x).setLeave(leave).also { if (animation != null) it.setAnimation(animation) })
    }

    fun play(vararg clips: String) {
        for (clip in clips) add(AnimAction(clip))
    }

    fun randomX(): Float = Randomizer.valueIn(actor.getWalkSpan())

    /** From the edge it stands at, over the village and off the far edge. */
    fun crossOver(animation: String? = null) {
        // The target is the edge opposite the nearer one, so the creature always crosses the whole
        // village.
        moveTo(actor.getEdgeX(Direction.opposite(actor.nearerEdge())), animation, true)
    }
}

/** Plays the clips in turn. */
open class ClipScript(vararg clips: String) : MoveScript() {
    /**
     * Clips are queued at construction, before any actor is set.
     */
    init {
        play(*clips)
    }
}

/** Shows the creature's clips: it comes to the middle, plays them in turn, and leaves. */
open class TestScript(vararg clips: String) : ClipScript(*clips) {
    override fun onScriptStart() {
        if (!actor.isOnStage()) actor.enterFromEdge()
        // Inserted at index 0, so the walk to the middle runs before the clips queued in the
        // constructor.
        actions.add(0, WalkToScript(0f))
    }
}

/**
 * A creature's own life: it comes in (from an edge, or where it was put when it does not move on
 * its own), does what was queued, then, moving on its own, idles at a few spots and leaves.
 */
open class LifeScript(private vararg val idles: String) : MoveScript() {
    /**
     * Two to four idle rounds, drawn when the script is made.
     */
    private var rounds = Random.nextInt(2, 5)

    override fun onScriptStart() {
        // Only self-moving creatures come in from an edge; the others appear where they were
        // placed.
        if (!actor.isOnStage()) if (actor.autoMove) actor.enterFromEdge() else actor.enterStage()
    }

    override fun onQueueEmpty() {
        // Post-decrement: rounds = 2 allows two extra stops, and the third empty queue falls
        // through to super.
        if (actor.autoMove && actor.isOnStage() && rounds-- > 0) {
            moveTo(randomX())
            play(idles.random())
        } else {
            super.onQueueEmpty()
        }
    }
}

/** A small creature's visit: from where it is, it plays its clips at a few spots, then goes off. */
open class VisitScript(private val stops: Int, private vararg val clips: String) : MoveScript() {
    override fun onScriptStart() {
        // All stops are queued at start; stops = 0 queues nothing.
        repeat(stops) {
            moveTo(randomX())
            play(*clips)
        }
    }
}

/** A small creature that gets about by its one motion clip. */
open class Critter(arena: Arena, name: String, var motion: String, atEdge: Boolean = false) : Creature(arena, name) {
    init {
        if (atEdge) {
            direction = Direction.random()
            // It starts at the edge behind its heading, so it moves forward across the village.
            worldX = getEdgeX(Direction.opposite(direction))
        }
    }

    /**
     * Only the walk clip is replaced; other names pass through unchanged.
     */
    override fun walkClip(animation: String): ScriptAction = AnimAction(if (animation == "walk") motion else animation)

    fun placeRandomly() {
        worldX = Randomizer.valueIn(getWalkSpan())
    }
}

/** Where GoToScript takes a creature: its x, the clips played there, and whether it leaves there. */
open class Goal(val leave: Boolean, vararg val clips: String, val x: (Creature) -> Float)

/** Walks the creature to the goal and plays the goal's clips. */
class GoToScript(private val goal: Goal) : MoveScript() {
    override fun onScriptStart() {
        // x is computed when the script starts, so it can depend on where the actor is at that
        // moment.
        moveTo(goal.x(actor), leave = goal.leave)
        play(*goal.clips)
    }
}

/** Walks on, the way it faces, in the gait (run, trot, canter), and off the edge. */
class GaitScript(private val gait: String) : MoveScript() {
    override fun onScriptStart() {
        // The heading is read at start, and the creature runs off the edge it faces.
        add(WalkToScript(actor.getEdgeX(actor.direction)).setRun(true).setAnimation(gait).setLeave(true))
    }
}
