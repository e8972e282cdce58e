package village.people

import core.ScriptAction
import creature.CreatureScript

/**
 * Runs one person's part of a scene (or a part such as unwrapping a gift) inside that person's
 * script; a synchronized part keeps step with the other parts of its scene.
 */
class PartScript(private val part: ScriptAction) : CreatureScript() {
    private var synchronized = false

    fun setSynchronized(synchronized: Boolean) {
        this.synchronized = synchronized
    }

    fun isSynchronized(): Boolean = synchronized

    override fun getName(): String = "PartScript(" + part.getName() + ")"

    override fun onScriptStart() {
        add(part)
    }
}
