/*
 * A mouse starts at its hole's row and x. Its script comes out of the hole, runs left, sniffs,
 * returns and goes back in, then leaves the stage.
 */
package village.mouse

import action.ActionStep
import kotlin.random.Random
import location.Spot
import village.move.Critter
import village.move.MoveScript

/** A mouse, at its hole. */
class Mouse(mice: Mice) : Critter(mice.arena, "mouse", "run") {
    init {
        setLayer(mice.getHole().getLayer())
        worldX = mice.getHole().x
    }
}

/** The mouse runs out of its hole, sniffs about and runs back in. */
class MouseScript(private val hole: Spot) : MoveScript() {
    override fun onScriptStart() {
        play("hole/out")
        // nextInt(100, 300) excludes 300, so a hole at 300 gives a target from 1 to 200.
        moveTo(hole.x - Random.nextInt(100, 300))
        play("sniff")
        moveTo(hole.x)
        play("hole/in")
        add(ActionStep { actor.leaveStage() })
    }
}
