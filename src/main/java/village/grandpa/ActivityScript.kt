/*
 * Shared villager scripts. comeIn sets the row and, when the creature is off stage, brings it in
 * from an edge picked by the sign of x. ActivityScript queues the walk, the start clip, a step
 * raising its signals, the middle and the end clip; subclasses override approach, middle or
 * signals. RideScript enters at an edge if needed and walks off the edge it faces.
 */
package village.grandpa

import action.ActionStep
import action.AnimAction
import core.ScriptAction
import creature.Creature
import creature.CreatureScript
import creature.Terrain.Level
import geom.Direction
import village.walk.WalkToScript

/** Off stage, the creature comes in on the row from the edge nearer to x; on stage, it steps onto the row. */
fun Creature.comeIn(x: Float, level: Level = Level.ABOVE_ROAD) {
    setLayer(level)
    if (!isOnStage()) {
        // x = -200 passes Direction.RIGHT; x = 0 or more passes LEFT.
        enterFromEdge(if (x < 0f) Direction.RIGHT else Direction.LEFT)
    }
}

/**
 * An activity of grandpa or grandma: the person walks to its place, plays `<anim>/start`,
 * `<anim>/idle` a few times and `<anim>/end`, and the script ends. Its signals are raised from
 * the start animation on until it ends.
 */
open class ActivityScript(
    private val anim: String,
    protected val x: Float,
    protected val level: Level = Level.ABOVE_ROAD,
    private val idles: Int = 3,
) : CreatureScript() {
    protected open val signals = emptyList<String>()

    override fun onScriptStart() {
        actor.comeIn(x, level)
        add(approach())
        add(AnimAction("$anim/start"))
        // This runs after the start clip, so the signals hold from there until the script stops.
        add(ActionStep { signals.forEach(::raiseWhileRunning) })
        middle().forEach(::add)
        add(AnimAction("$anim/end"))
    }

    protected open fun approach(): ScriptAction = WalkToScript(x)

    /**
     * idles = 3 gives three idle clips; idles = 0 goes straight from start to end, as goHome does.
     */
    protected open fun middle(): List<ScriptAction> = List(idles) { AnimAction("$anim/idle") }
}

/**
 * A ride across the village on its row: `<anim>/start`, then `<anim>/ride` loops to the edge the
 * person faces (coming in from the other one if away), and off.
 */
open class RideScript(private val anim: String) : CreatureScript() {
    private var level = Level.ABOVE_ROAD

    fun setLevel(level: Level) {
        this.level = level
    }

    override fun onScriptStart() {
        actor.setLayer(level)
        if (!actor.isOnStage()) {
            actor.enterFromEdge()
        }
        add(AnimAction("$anim/start"))
        // The row and the direction are read here, so setLevel and the heading must be set before
        // the script starts.
        add(WalkToScript(actor.getEdgeX(actor.direction)).setAnimation("$anim/ride").setLeave(true))
    }
}

/** A person's basic moves, which the test scripts walk through. */
val BASIC_MOVES = arrayOf("walk", "idle", "turn", "sit", "stand", "run")
