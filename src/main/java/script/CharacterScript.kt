package script

import action.AnimAction
import creature.CreatureScript
import geom.Direction
import util.RandomUtil
import village.dog.DogPoseChange
import village.dog.TurnScript
import kotlin.random.Random

/**
 * Groups reusable character scripts.
 */
object CharacterScript {
    /** Rests a few moments in a pose, then stands up, now and then looking the other way. */
    class Pause : CreatureScript() {
        override fun onScriptStart() {
            // The pose is picked uniformly from four.
            val pose = RandomUtil.pick(arrayOf(DogPose.STAND, DogPose.SIT, DogPose.LIE, DogPose.LIE_SIDE))
            add(DogPoseChange(pose))
            // nextInt(2, 5) gives 2, 3 or 4 repeats of a clip named after the pose, for example
            // "idle_sit" or "idle_lie_side".
            repeat(Random.nextInt(2, 5)) { add(AnimAction("idle_" + pose.name.lowercase())) }
            add(DogPoseChange(DogPose.STAND))
            // On a coin flip, the dog turns to face away from the direction it faced when the
            // script started.
            if (Random.nextBoolean()) add(TurnScript(Direction.opposite(actor.direction)))
        }
    }
}
