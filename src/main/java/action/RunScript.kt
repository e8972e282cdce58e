/*
 * Wraps a single step in a script of its own. Run inside another script, it ends once that step
 * ends and its queue is empty.
 */
package action

import core.ScriptAction
import creature.CreatureScript

/**
 * Runs the given step as a script of its own inside the current one.
 */
class RunScript(action: ScriptAction) : CreatureScript() {
    init {
        add(action)
    }
}
