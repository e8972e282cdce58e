/*
 * Wraps a scene part as a creature script that only queues that part at start, and names itself
 * after the part.
 */
package village.walk

import core.ScriptAction
import creature.CreatureScript

/**
 * Runs one part of a scene (or another step) for the creature whose script it runs in.
 */
open class StepScript(private val part: ScriptAction) : CreatureScript() {
    override fun getName(): String = javaClass.simpleName + "(" + part.getName() + ")"

    override fun onScriptStart() {
        add(part)
    }
}
