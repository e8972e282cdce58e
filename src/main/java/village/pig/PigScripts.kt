/*
 * The rocket script enters if needed, walks to a random spot, plays the three launch clips and
 * flies off the far edge. The test script shows every clip.
 */
package village.pig

import village.move.MoveScript
import village.move.TestScript

/** The pig comes in, sits on its rocket, lights it and flies off over the village. */
class PigRocketScript : MoveScript() {
    override fun onScriptStart() {
        if (!actor.isOnStage()) actor.enterFromEdge()
        moveTo(randomX())
        play("rocket/sit", "rocket/ignite", "rocket/launch")
        crossOver("rocket/fly")
    }
}

class PigTestScript : TestScript("walk", "dig", "oink", "rocket/sit", "rocket/ignite", "rocket/launch", "rocket/fly")
