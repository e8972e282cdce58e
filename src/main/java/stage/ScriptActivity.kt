/*
 * Describes an errand for a creature, a row and an x it must reach, and turns it into a runnable
 * script with toAction. The returned script first moves the actor onto the activity's row if it is
 * elsewhere, then queues a walk to the target followed by whatever createScript supplies.
 * Subclasses override createScript for the work itself and isReady to decide whether isAvailable
 * says yes.
 */
package stage

import core.ScriptAction
import creature.CreatureScript
import landscape.Location.Place
import village.walk.WalkToScript
import kotlin.random.Random

/**
 * Something a creature can do at a place: it walks to targetX on that row, then runs the script
 * the activity creates. A randomized one goes to a spot within its range of targetX.
 */
open class ScriptActivity(val targetX: Float, val place: Place) {
    private var priority = 0
    private var duration = 0f
    private var rangeStart = 0f
    private var rangeEnd = 0f
    private var loop = false
    private var randomized = false
    private var maxCount = 1
    private var slots: Slot? = null

    class Slot(val count: Int)

    fun setPriority(priority: Int) {
        this.priority = priority
    }

    /** Seconds the activity lasts. */
    fun setDuration(duration: Float) {
        this.duration = duration
    }

    fun setRange(start: Float, end: Float) {
        rangeStart = start
        rangeEnd = end
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setRandomized(randomized: Boolean) {
        this.randomized = randomized
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun setSlots(slots: Slot) {
        this.slots = slots
    }

    fun isAvailable(): Boolean = isReady()

    protected open fun isReady(): Boolean = true

    /** What the creature does once there; by default nothing. */
    protected open fun createScript(): ScriptAction = ScriptAction()

    /** Walks the creature to the activity, then runs its script. */
    fun toAction(): ScriptAction = object : CreatureScript() {
        // Uses the subclass's simple name; anonymous classes have an empty one and fall back to
        // the fixed text.
        override fun getName(): String = this@ScriptActivity.javaClass.simpleName.ifEmpty { "ScriptActivity" }

        override fun onScriptStart() {
            if (actor.layer != place) {
                actor.setLayer(place)
            }
            // When randomized, a point drawn uniformly between rangeStart and rangeEnd is added:
            // targetX 100 with range -20 to 20 gives from 80 up to just under 120. The point is
            // drawn anew on every start.
            add(WalkToScript(if (randomized) targetX + rangeStart + Random.nextFloat() * (rangeEnd - rangeStart) else targetX))
            // createScript is called when the action starts, before the walk runs, not when
            // toAction is called, so its side effects happen at that moment and each start gets a
            // fresh script.
            add(createScript())
        }
    }
}
