/*
 * A UFO that abducts a creature. beginActivity clears the arrival flag and runs a tagged visitor
 * script that stops at the target's x on the target's row, with its heading set opposite the
 * target's nearer edge. On arrival it sets the flag and loops its beam until the target is off
 * stage or hidden. createArrival hands out a lambda that reads the live flag.
 */
package village.ufo

import action.ActionStep
import action.WaitAction
import app.playground.PlaygroundArena
import creature.Creature
import geom.Direction
import stage.Arena
import village.visitor.VisitScript

class Ufo(arena: Arena) : Creature(arena, "ufo") {
    /** How eager the UFO is to take a creature; 1 is the usual. */
    var activityLevel = 1f
    private var arrived = false

    /** Busy while it is about. */
    fun isBusy(): Boolean = isOnStage()

    /** Comes over the target (the dog unless told), beams until it is gone, then flies off. */
    fun beginActivity(id: String, target: Creature = (arena as PlaygroundArena).getDog()) {
        // Reset first, so earlier arrival lambdas report false until this run hovers.
        arrived = false
        runScript(Abduction(target).apply { setTag(id) })
    }

    /** True once it hovers over its target. */
    fun createArrival(): () -> Boolean = { arrived }

    private inner class Abduction(private val target: Creature) : VisitScript("fly") {
        init {
            heading = Direction.opposite(target.nearerEdge())
            layer = target.layer
        }

        override fun stopX(): Float = target.worldX

        override fun stay() {
            add(ActionStep {
                arrived = true
                loopAnimation("beam")
            })
            // Either leaving the stage or becoming invisible counts as the target being taken.
            add(WaitAction { !target.isOnStage() || !target.isVisible() })
        }
    }
}
