/*
 * Pulls steps from the queue one at a time. doStart puts any delay in front, lets onScriptStart
 * queue the first steps, and calls advance. tick gives the elapsed time to the running step, then
 * advances again. Each started step clears current through its end callback, so instant steps run
 * back to back within one advance. Ending, by done or cancel, reaches doEnd once: it cancels the
 * running step, empties the queue, lowers the signals this script raised, then calls onScriptEnd
 * and the finish callbacks.
 */
package creature

import action.ActionStep
import action.WaitAction
import core.ActionQueue
import core.ScriptAction
import landscape.Landscape
import rs.lib.mp.pixi.PointerEvent
import rs.lib.mp.sound.SoundPlayer
import village.ufo.UfoAbductScript
import village.walk.WalkToScript

/**
 * Runs a queue of steps one after another for its creature. When the queue runs dry it calls
 * onQueueEmpty: a script inside another one ends there, a creature's own script walks the creature
 * off the nearer edge and ends.
 */
open class CreatureScript : ScriptAction() {
    private var subject: Creature? = null
    private var current: ScriptAction? = null
    /**
     * This is true while advance runs, so a nested call coming from a starting or ending step
     * returns at once instead of pulling steps twice.
     */
    private var advancing = false
    /**
     * This is set once the walk-off is queued, so the next empty queue ends the script instead of
     * walking again.
     */
    private var leaving = false
    private val finishCallbacks = mutableListOf<() -> Unit>()
    private val raised = mutableListOf<String>()

    val actions = ActionQueue()
    var flags = 0u
        private set
    var tag: String? = null
        private set
    private var delay = 0L

    /**
     * The script's own subject comes first, then the enclosing script's creature. A script with
     * neither throws IllegalStateException.
     */
    val actor: Creature
        get() = subject ?: (if (hasParent()) getScript().actor else throw IllegalStateException("${getName()} has no creature"))

    val view: Landscape
        get() = actor.getLandscape()

    val soundPlayer: SoundPlayer
        get() = actor.soundPlayer

    val running: ScriptAction?
        get() = current

    open fun setSubject(creature: Creature) {
        subject = creature
    }

    fun setFlags(flags: UInt) {
        this.flags = flags
    }

    fun setTag(tag: String) {
        this.tag = tag
    }

    /** Waits this long before the first step. */
    fun setDelay(ms: Long) {
        delay = ms
    }

    /** The UFO comes and takes the creature once its earlier steps are done. */
    open fun setupForUfo() {
        add(UfoAbductScript())
    }

    fun add(action: ScriptAction) {
        actions.add(action)
    }

    fun addPart(action: ScriptAction) {
        actions.add(action)
    }

    fun append(action: ScriptAction) {
        actions.add(action)
    }

    fun addThen(action: ScriptAction, then: () -> Unit) {
        actions.add(action)
        // The block runs as its own step, after the action has ended.
        actions.add(ActionStep(then))
    }

    /** Raises the signal until the script ends. */
    fun raiseWhileRunning(id: String) {
        // The signal goes up at once, which needs the creature, so call this only after the
        // subject is set, as onScriptStart can.
        actor.arena.signals.raise(id)
        raised.add(id)
    }

    fun onFinish(callback: () -> Unit) {
        finishCallbacks.add(callback)
    }

    override fun doStart() {
        if (delay > 0) {
            // The wait goes in before onScriptStart queues anything, so setDelay(500) delays every
            // step by 500 ms.
            actions.add(0, WaitAction(delay))
        }
        onScriptStart()
        advance()
    }

    /** Called when the script starts, before its first step. */
    protected open fun onScriptStart() {
    }

    /** Called whenever the queue is empty and nothing runs. */
    protected open fun onQueueEmpty() {
        // A script run inside another one just ends and hands control back to its parent.
        if (hasParent()) {
            done()
        } else if (!leaving && actor.isOnStage()) {
            // The walk to the nearer edge is queued only once; when the queue empties again, it
            // ends through the last branch.
            leaving = true
            add(WalkToScript(actor.getEdgeX(actor.nearerEdge())).setLeave(true))
        } else {
            done()
        }
    }

    override fun tick(ms: Long) {
        // A finished script ignores late ticks, because its queue and running step were dropped in
        // doEnd.
        if (isFinished) {
            return
        }
        current?.tick(ms)
        // Advancing after the tick lets a step that ended during it be followed in the same tick.
        advance()
    }

    protected fun advance() {
        if (advancing) {
            return
        }
        advancing = true
        try {
            var steps = 0
            // At most 50 steps start per call. With 60 instant steps queued, the last 10 wait for
            // the next tick.
            while (!isFinished && current == null && steps++ < 50) {
                if (actions.isEmpty()) {
                    onQueueEmpty()
                    if (actions.isEmpty()) {
                        // If onQueueEmpty queued nothing, the script has either ended or nothing
                        // more can run.
                        break
                    }
                    continue
                }
                val next = actions.removeAt(0)
                current = next
                // A step that ends inside start clears current at once, so the loop goes straight
                // on to the next one.
                next.start(this) { ended -> if (current === ended) current = null }
            }
        } finally {
            advancing = false
        }
    }

    /** Hands a tap to the innermost running script first, then outward while not consumed. */
    fun tap(e: PointerEvent) {
        (current as? CreatureScript)?.tap(e)
        if (!e.consumed) {
            onTap(e)
        }
    }

    protected open fun onTap(e: PointerEvent) {
    }

    override fun doEnd() {
        // The cancelled step's callback would clear current anyway. Setting null here also covers
        // a step whose callback is already spent.
        current?.cancel()
        current = null
        actions.clear()
        raised.forEach(actor.arena.signals::lower)
        onScriptEnd()
        // The loop walks a copy, so a callback that registers another does not disturb it.
        for (callback in finishCallbacks.toList()) {
            callback()
        }
    }

    /** Called once when the script ends. */
    protected open fun onScriptEnd() {
    }
}
