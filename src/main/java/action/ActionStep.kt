/*
 * Wraps a plain block as a script step that runs it once on start and finishes in the same call.
 */
package action

import core.ScriptAction

/**
 * Runs the block and ends at once.
 */
class ActionStep(private val block: () -> Unit) : ScriptAction() {
    override fun doStart() {
        block()
        done()
    }
}
