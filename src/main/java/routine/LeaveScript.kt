/*
 * Sends the dog home in three steps: it stands up, walks to the kennel door, and then hands over
 * to the kennel-entering script.
 */
package routine

import action.ActionStep
import app.kennel.script.KennelInScript
import creature.CreatureScript
import house.KennelHouse
import script.DogPose
import village.dog.Dog
import village.dog.DogPoseChange
import village.walk.WalkToScript

/** The dog leaves for home: it walks to the kennel entrance and goes in. */
class LeaveScript : CreatureScript() {
    override fun onScriptStart() {
        // The pose change comes first, so the dog stands before it walks.
        add(DogPoseChange(DogPose.STAND))
        add(WalkToScript(KennelHouse.ENTRANCE_X))
        // runScript cancels the dog's running script, which holds this one, so nothing queued
        // after this step runs.
        add(ActionStep { (actor as Dog).runScript(KennelInScript()) })
    }
}
