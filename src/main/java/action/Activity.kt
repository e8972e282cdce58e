/*
 * A base step whose work lives in onExecute. By default onExecute ends the step at once; a
 * subclass that overrides it must call finish() itself, now or on a later tick, or the step never
 * ends.
 */
package action

import core.ScriptAction

/**
 * A step that does its work in onExecute and ends with finish().
 */
open class Activity : ScriptAction() {
    override fun doStart() {
        onExecute()
    }

    open fun onExecute() {
        finish()
    }

    fun finish() {
        done()
    }
}
