/*
 * Sometimes suggests a detour on the way to an activity: the landscape location lying strictly
 * between the dog and the activity's target that is nearest the dog, chosen three times in ten.
 */
package script

import stage.ScriptActivity
import village.dog.ScriptBase
import kotlin.math.abs
import kotlin.random.Random

/** Offers a stop at the places on the way to the current activity. */
class ActivityChooser(private val script: ScriptBase) {
    /** Now and then the nearest place between the dog and the activity; null: do the activity. */
    fun chooseFor(current: ScriptActivity): ScriptActivity? {
        val x = script.dog.worldX
        // The product is positive only when the location is on the far side of the dog and the
        // near side of the target. For a dog at -400 and a target of 300, x = 0 gives 400 × 300 >
        // 0 and is kept, while -470 gives -70 × 770 < 0 and is dropped.
        val stop = script.area.locations
            .filter { (it.x - x) * (current.targetX - it.x) > 0f }
            .minByOrNull { abs(it.x - x) } ?: return null
        // The detour is a fresh activity at that location's x and place. In the other 70% of calls
        // it returns null.
        return if (Random.nextFloat() < 0.3f) ScriptActivity(stop.x, stop.place) else null
    }
}
