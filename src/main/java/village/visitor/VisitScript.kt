/*
 * Builds a visitor's whole visit when the script starts: it faces a random heading, arrives from
 * the edge or appears at the stop, walks to stopX, runs stay(), then walks to the heading's edge
 * and leaves the stage. Subclasses override stopX and stay.
 */
package village.visitor

import action.AnimAction
import chance.Randomizer
import creature.CreatureScript
import geom.Direction
import geom.Span
import village.walk.WalkToScript

/**
 * A visitor's call: it comes in at the edge behind it (or is just there when not arriving), moving
 * with its gait, stops on the way to play its clips, then goes off the edge ahead.
 */
open class VisitScript(protected var gait: String = "walk", private vararg val clips: String) : CreatureScript() {
    private var arriving = true
    protected var heading = Direction.random()

    fun setArriving(arriving: Boolean) {
        this.arriving = arriving
    }

    /** Where it stops. */
    protected open fun stopX(): Float = Randomizer.valueIn(Span(-300f, 300f))

    /** What it does at the stop. */
    protected open fun stay() {
        clips.forEach { add(AnimAction(it)) }
    }

    override fun onScriptStart() {
        val x = stopX()
        actor.direction = heading
        // When not arriving, the first walk starts at its own target and so arrives at once.
        if (arriving) actor.enterFromEdge(heading) else actor.worldX = x
        actor.enterStage()
        add(WalkToScript(x).setAnimation(gait))
        stay()
        add(WalkToScript(actor.getEdgeX(heading)).setAnimation(gait).setLeave(true))
    }
}
