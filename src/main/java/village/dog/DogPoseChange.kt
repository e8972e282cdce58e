/*
 * Turns a change of dog pose into a chain of transition animations. onExecute moves a local pose
 * step by step from the dog's current pose toward the target, using DogPose's order to choose each
 * stage. It collects the animations and adds a final step that records the target pose. It inserts
 * the whole chain at the front of the script's action queue and finishes at once, so the queued
 * actions, not this activity, play the transitions.
 */
package village.dog

import action.ActionStep
import action.Activity
import action.AnimAction
import action.PlayAnimAction
import core.ScriptAction
import script.DogPose

class DogPoseChange(private val targetPose: DogPose) : Activity() {

    override fun getName() = "DogChangePose"

    val dog: Dog
        get() = getScript().actor as Dog

    override fun onExecute() {
        // The local pose tracks the pose reached so far by the queued animations; each stage below
        // reads it and moves it on.
        var pose = dog.getCurrentPose()
        // When the dog is already in the target pose, nothing is queued.
        if (pose === targetPose) {
            finish()
            return
        }

        val action = mutableListOf<ScriptAction>()

        // In the ascending branch each block may add one transition and move the pose, so later
        // blocks continue from where an earlier one stopped; for example, SIT toward LIE_SIDE adds
        // only sit_to_rest before the final pose step.
        if (pose < targetPose) {
            if (pose === DogPose.STAND) {
                when (targetPose) {
                    DogPose.LIE_ON_PAWS -> {
                        action.add(AnimAction("pose_change/stand_to_on_paws"))
                        pose = DogPose.LIE_ON_PAWS
                    }
                    DogPose.LIE -> {
                        action.add(AnimAction("pose_change/stand_to_lie"))
                        pose = DogPose.LIE
                    }
                    else -> {
                        action.add(AnimAction("pose_change/stand_to_sit"))
                        pose = DogPose.SIT
                    }
                }
            }

            if (pose <= DogPose.SIT) {
                if (targetPose === DogPose.LIE_ON_PAWS) {
                    action.add(AnimAction("pose_change/sit_to_on_paws"))
                    pose = DogPose.LIE_ON_PAWS
                } else if (targetPose === DogPose.LIE_SIDE) {
                    action.add(AnimAction("pose_change/sit_to_rest"))
                    pose = DogPose.LIE_SIDE
                } else if (targetPose >= DogPose.LIE) {
                    action.add(AnimAction("pose_change/sit_to_lie"))
                    pose = DogPose.LIE
                }
            }

            if (pose === DogPose.LIE) {
                if (targetPose >= DogPose.LIE_SIDE) {
                    action.add(PlayAnimAction("pose_change/lie_to_rest"))
                    pose = DogPose.LIE_SIDE
                } else if (targetPose === DogPose.LIE_ON_PAWS) {
                    action.add(PlayAnimAction("pose_change/lie_to_on_paws"))
                    pose = DogPose.LIE_ON_PAWS
                }
            }

            if (pose === DogPose.LIE_SIDE && targetPose === DogPose.LIE_BACK) {
                action.add(PlayAnimAction("pose_change/rest_to_back"))
            }
        } else if (pose > targetPose) {
            if (pose === DogPose.LIE_ON_PAWS) {
                if (targetPose === DogPose.LIE) {
                    action.add(PlayAnimAction("pose_change/on_paws_to_lie"))
                    pose = DogPose.LIE
                }
            } else if (pose === DogPose.LIE_SIDE) {
                if (targetPose <= DogPose.LIE) {
                    action.add(PlayAnimAction("pose_change/rest_to_lie"))
                    pose = DogPose.LIE
                }
            } else if (pose === DogPose.LIE_BACK && targetPose <= DogPose.LIE_SIDE) {
                action.add(PlayAnimAction("pose_change/back_to_rest"))
                pose = DogPose.LIE_SIDE
            }

            if (targetPose <= DogPose.SIT) {
                when (pose) {
                    DogPose.LIE_ON_PAWS -> {
                        action.add(AnimAction("pose_change/on_paws_to_sit"))
                    }
                    DogPose.LIE_SIDE -> {
                        action.add(AnimAction("pose_change/rest_to_sit"))
                    }
                    DogPose.LIE -> {
                        action.add(AnimAction("pose_change/lie_to_sit"))
                    }
                    else -> {}
                }
                // The pose moves to SIT even when no animation was added here, so for a STAND
                // target the next block uses sit_to_stand.
                pose = DogPose.SIT
            }

            if (targetPose === DogPose.STAND) {
                when (pose) {
                    DogPose.LIE_ON_PAWS -> {
                        action.add(AnimAction("pose_change/on_paws_to_stand"))
                    }
                    DogPose.LIE -> {
                        action.add(AnimAction("pose_change/lie_to_stand"))
                    }
                    else -> {
                        action.add(AnimAction("pose_change/sit_to_stand"))
                    }
                }
            }
        }

        // The dog's recorded pose changes only after every queued transition has played, because
        // this step is last in the chain.
        action.add(ActionStep { dog.applyPose(targetPose) })

        // Inserting at index 0 makes the transitions run before any action that was already queued
        // on the script.
        getScript().actions.insertAll(0, action)

        finish()
    }
}
