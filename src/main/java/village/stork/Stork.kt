/*
 * Three storks share one Flyer class: each one starts at a random edge, and start() settles one on
 * the nest. The flight scripts fly to wherever the main stork is when they start, play their clips
 * and cross to the far edge. The baby script can first detour to the house.
 */
package village.stork

import geom.Direction
import stage.Arena
import village.move.Critter
import village.move.MoveScript

/** The storks: one on its nest on the roof, two that fly over and bring the baby. */
class Stork(val arena: Arena) {
    /** A stork, waiting at an edge when not on its nest. */
    class Flyer(arena: Arena, name: String) : Critter(arena, name, "fly", true) {
        /** Settles it on the nest. */
        fun start() {
            worldX = NEST_X
            enterStage()
            loopAnimation("nest/idle")
        }
    }

    private val main = Flyer(arena, "stork")
    private val first = Flyer(arena, "stork1")
    private val second = Flyer(arena, "stork2")

    fun getMainActor(): Flyer = main

    fun getFirstActor(): Flyer = first

    fun getSecondActor(): Flyer = second

    companion object {
        const val NEST_X = -200f
        const val HOUSE_X = 350f
    }
}

/** Flies to the stork on the nest, plays its clips there, and off the far edge. */
open class StorkScript(private val stork: Stork, private vararg val clips: String) : MoveScript() {
    override fun onScriptStart() {
        // The target is the main stork's x at the moment this script starts.
        moveTo(stork.getMainActor().worldX)
        play(*clips)
        crossOver()
    }
}

/** The first stork lands by the nest and clatters. */
class StorkFlightScript(stork: Stork) : StorkScript(stork, "land", "clatter", "takeoff")

/** The second stork circles over the nest. */
class StorkSecondScript(stork: Stork) : StorkScript(stork, "circle")

/** The stork brings the baby to the house, carrying it in its beak. */
class StorkBabyScript(private val carrying: Boolean) : MoveScript() {
    override fun onScriptStart() {
        // The far edge is fixed before any move, so a carrying stork still leaves by the edge
        // opposite where it began.
        val far = actor.getEdgeX(Direction.opposite(actor.nearerEdge()))
        if (carrying) {
            moveTo(Stork.HOUSE_X, "fly_baby")
            play("drop_baby")
        }
        // When not carrying, the stork simply crosses to that far edge.
        moveTo(far, leave = true)
    }
}
