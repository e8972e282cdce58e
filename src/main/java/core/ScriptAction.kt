/*
 * Gives each step a small life cycle. start records the owning script and an end callback, then
 * calls doStart. A step ends through done, either in that call or on a later tick. done and cancel
 * both run at most once: the first call runs doEnd and hands the step to the end callback, and
 * later calls do nothing. cancel is done with isCancelled set, so doEnd can tell the two apart.
 */
package core

import creature.CreatureScript

/**
 * One step of a creature's script. It starts, may take several ticks, and ends with done();
 * cancel() ends it early.
 */
open class ScriptAction {
    private var parent: CreatureScript? = null
    private var onEnd: ((ScriptAction) -> Unit)? = null

    var isStarted = false
        private set
    var isFinished = false
        private set
    var isCancelled = false
        private set

    open fun getName(): String = javaClass.simpleName

    /**
     * A null parent makes the step a top-level script that answers getScript with itself.
     */
    fun start(parent: CreatureScript?, onEnd: ((ScriptAction) -> Unit)? = null) {
        this.parent = parent
        this.onEnd = onEnd
        isStarted = true
        doStart()
    }

    protected open fun doStart() {
        done()
    }

    open fun tick(ms: Long) {
    }

    fun done() {
        // This guard makes ending idempotent, so a step that is cancelled and also finishes
        // naturally ends only once.
        if (isFinished) {
            return
        }
        isFinished = true
        doEnd()
        val end = onEnd
        // The callback is cleared before it is invoked, so re-entrant calls cannot fire it twice.
        onEnd = null
        end?.invoke(this)
    }

    fun cancel() {
        if (isFinished) {
            return
        }
        // The flag is set before done, so doEnd already sees a cancelled step.
        isCancelled = true
        done()
    }

    /** Called once when the step ends, done or cancelled. */
    protected open fun doEnd() {
    }

    /** The creature script this step runs in; a script that runs on its own is its own. */
    open fun getScript(): CreatureScript = parent ?: this as CreatureScript

    fun hasParent(): Boolean = parent != null
}
