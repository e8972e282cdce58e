/*
 * A step that finishes once its condition holds or enough ticked time has passed. The condition is
 * checked at start and on every tick.
 */
package action

import core.ScriptAction

/**
 * Waits until the condition holds.
 */
class WaitAction(private val until: () -> Boolean) : ScriptAction() {
    private var waited = 0L

    /** Waits the given time. */
    constructor(ms: Long) : this({ false }) {
        // This runs after the property initializers, so it replaces the Long.MAX_VALUE default.
        // The condition is always false, so only time ends the wait.
        limit = ms
    }

    private var limit = Long.MAX_VALUE

    override fun doStart() {
        // A condition already true ends the step before any tick.
        if (until()) {
            done()
        }
    }

    override fun tick(ms: Long) {
        // Time adds up from tick lengths. For WaitAction(250) with 100 ms ticks, waited is 100,
        // 200, then 300, so it ends on the third tick.
        waited += ms
        if (waited >= limit || until()) {
            done()
        }
    }
}
