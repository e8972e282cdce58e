/*
 * Wraps one activity as a dog script. The dog stands up, then the activity's own action runs and
 * takes it there. When the script ends, by finishing or by cancel, it always calls endActivity.
 */
package script

import creature.CreatureScript
import stage.ScriptActivity
import village.dog.Dog
import village.dog.DogPoseChange

/** Does the activity: stands up, goes there, runs its script. An exclusive one keeps the dog busy. */
class ActivityTask(private val activity: ScriptActivity) : CreatureScript() {
    private var exclusive = false

    fun setExclusive(exclusive: Boolean) {
        this.exclusive = exclusive
    }

    override fun onScriptStart() {
        val dog = actor as Dog
        // The activity's class name is the label passed to beginActivity.
        if (exclusive) dog.beginActivity(activity.javaClass.simpleName)
        // Standing comes first, so the activity always starts from STAND whatever pose the dog was
        // in.
        add(DogPoseChange(DogPose.STAND))
        add(activity.toAction())
    }

    override fun onScriptEnd() {
        (actor as Dog).endActivity()
    }
}
