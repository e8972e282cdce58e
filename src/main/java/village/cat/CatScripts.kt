/*
 * Scripts for the cat: its life, with a staged fight against the playground arena's second cat, a
 * test reel of clips, the snow clip, and goals for climbing the roof or leaving by an edge. The
 * fight is set up as queued steps, so positions are read when the fight begins, not when
 * setupForFight is called.
 */
package village.cat

import action.ActionStep
import action.WaitAction
import app.playground.PlaygroundArena
import creature.Terrain
import geom.Direction
import kotlin.math.abs
import village.move.ClipScript
import village.move.Goal
import village.move.LifeScript
import village.move.MoveScript
import village.move.TestScript
import village.walk.WalkToScript

/** The cat's life. */
class CatScript(cat: Cat? = null) : LifeScript("sit", "wash", "stretch") {
    /**
     * Looked up on every use; the arena must be a PlaygroundArena.
     */
    private val rival: Cat
        get() = (actor.getArena() as PlaygroundArena).getSecondCat()

    init {
        // Without a cat, the subject is left for the caller to set.
        cat?.let { setSubject(it) }
    }

    /** The second cat runs up to face this one; they hiss and fight, and it runs back off. */
    fun setupForFight() {
        // Runs as a step in the queue, so the rival copies this cat's row and enters from the side
        // opposite its facing at that moment.
        add(ActionStep {
            val cat = actor
            val rival = rival
            rival.setLayer(cat.layer)
            rival.enterFromEdge(Direction.opposite(cat.direction))
            rival.runScript(MoveScript().apply {
                // Stops 120 units ahead of where this cat faces: a cat at 0 facing left stops the
                // rival at -120.
                add(WalkToScript(cat.worldX + cat.directionSign * 120f).setRun(true))
                play("hiss", "fight")
                // rival.worldX is read while this script is built, right after enterFromEdge, so
                // the rival runs back to where it entered and leaves.
                add(WalkToScript(rival.worldX).setRun(true).setLeave(true))
            })
        })
        // Waits until the two are under 150 apart, which the 120 stop reaches, before this cat
        // plays its own hiss and fight.
        add(WaitAction { abs(rival.worldX - actor.worldX) < 150f })
        play("hiss", "fight")
    }
}

class CatTestScript : TestScript("walk", "run", "sit", "wash", "stretch", "hiss", "fight", "snow/out", "shake", "roof/climb", "roof/down")

/** Under the snow, the cat pops out and shakes it off. */
class CatUnderSnowScript : ClipScript("snow/idle", "snow/out", "shake")

/**
 * Climb's target x is the backyard location's x, read whenever the goal asks for it.
 */
object CatRoof {
    /** Up the roof of the house and down again. */
    class Climb(arena: PlaygroundArena) :
        Goal(false, "roof/climb", "roof/idle", "roof/down", x = { arena.getLandscape().locationOf(Terrain.Level.BACKYARD).x })
}

/**
 * The exit x comes from getEdgeX, so any direction other than 1 leaves by the left edge.
 */
object CatRoute {
    /** The way out on that side: the cat walks off the edge there. */
    class Exit(direction: Int) : Goal(true, x = { it.getEdgeX(direction) })
}
