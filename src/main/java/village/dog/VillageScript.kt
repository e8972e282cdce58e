/*
 * Steps queued through the helpers start at once if the script is already running; before it
 * starts, they wait in the queue. The finish cycle runs in onQueueEmpty: doNextStep until
 * requestFinish, then doExit once, then doFinish and done. Uninterruptibility is checked down the
 * chain of running nested VillageScripts, which guards them against taps and against
 * trackQueue().cancel.
 */
package village.dog

import action.ActionStep
import action.AnimAction
import core.ScriptAction
import creature.CreatureScript
import landscape.Landscape
import rs.lib.mp.pixi.PointerEvent
import rs.lib.mp.spine.SpineObject
import track.Track

/**
 * The kennel's step model: doStart queues the first steps; whenever the queue runs dry doNextStep
 * queues more, or, once requestFinish was called, doExit queues the last ones and doFinish ends it.
 */
open class VillageScript(private val name: String) : CreatureScript() {
    /** True until the first doNextStep. */
    var justStarted = true
        private set
    /**
     * Never reset; once set, the next empty queue leads to the exit.
     */
    private var finishRequested = false
    private var exiting = false
    private var uninterruptible = false

    override fun getName() = name

    fun dog(): Dog = actor as Dog

    fun landscape(): Landscape = view

    fun landscapeView(): Landscape = view

    fun spineView(): SpineObject = actor.spineView()

    fun attachView() = actor.enterStage()

    /** An uninterruptible script is not cut short by a tap or a track cancel while it plays. */
    fun setUninterruptible(uninterruptible: Boolean) {
        this.uninterruptible = uninterruptible
    }

    override fun doStart() {
    }

    open fun doNextStep() {
    }

    open fun doExit() {
    }

    open fun doFinish() {
    }

    open fun doTap(e: PointerEvent) {
    }

    fun playAnimation(name: String) = queue(AnimAction(name))

    fun playTrack(track: Track) = queue(track)

    fun runAction(block: () -> Unit) = queue(ActionStep(block))

    fun runSubScript(script: VillageScript) = queue(script)

    fun requestFinish() {
        finishRequested = true
    }

    fun trackQueue() = Tracks()

    inner class Tracks {
        /** Drops what is queued and cuts the running step short unless it is uninterruptible. */
        fun cancel() {
            actions.cancel()
            // A running nested VillageScript is checked through its own running step too, so a
            // protected script anywhere down that chain keeps the step running.
            if (!isUninterruptible(running)) running?.cancel()
        }
    }

    /** Queued steps start at once when nothing runs. */
    private fun queue(step: ScriptAction) {
        add(step)
        // Before the script starts, the step only waits in the queue.
        if (isStarted) advance()
    }

    /**
     * Recurses into the running step of nested VillageScripts; any other kind of step counts as
     * interruptible.
     */
    private fun isUninterruptible(step: ScriptAction?): Boolean =
        step is VillageScript && (step.uninterruptible || isUninterruptible(step.running))

    override fun onQueueEmpty() {
        if (!finishRequested) {
            // Cleared before doNextStep is called, so justStarted already reads false inside the
            // first call.
            justStarted = false
            doNextStep()
            // Returns when steps were queued, or when no finish is requested even with nothing
            // queued; requestFinish inside doNextStep with nothing queued falls through to the
            // exit.
            if (actions.isNotEmpty() || !finishRequested) return
        }
        if (!exiting) {
            // Set before doExit, so doExit runs at most once.
            exiting = true
            doExit()
            if (actions.isNotEmpty()) return
        }
        // Reached when doExit queues nothing, or once the steps it queued have run.
        doFinish()
        done()
    }

    override fun onTap(e: PointerEvent) {
        // Taps are ignored while this script or any running nested script below it is
        // uninterruptible.
        if (!isUninterruptible(this)) doTap(e)
    }
}
