package script

import action.AnimAction
import creature.CreatureScript
import util.RandomUtil
import village.dog.DogPoseChange
import kotlin.random.Random

object CharacterScript {
    /** Rests a few moments in a pose, then stands up. */
    class Pause : CreatureScript() {
        override fun onScriptStart() {
            val pose = RandomUtil.pick(arrayOf(DogPose.STAND, DogPose.SIT, DogPose.LIE, DogPose.LIE_SIDE))
            add(DogPoseChange(pose))
            repeat(Random.nextInt(2, 5)) { add(AnimAction("idle_" + pose.name.lowercase())) }
            add(DogPoseChange(DogPose.STAND))
        }
    }
}
