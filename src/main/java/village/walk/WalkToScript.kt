/*
 * Walks a creature along x: tick moves it toward the target by walkSpeed times speedFactor per
 * second, and onQueueEmpty re-queues the walk clip until it is within 0.5. Arriving snaps it onto
 * the target, may take it off stage and ends the script; set the options before it starts.
 */
package village.walk

import creature.CreatureScript
import geom.Direction
import kotlin.math.abs

/**
 * Moves the creature along x to the target at a steady speed while its walk (or run) animation
 * loops; with leave set, the creature leaves the stage on arrival.
 */
class WalkToScript(private val targetX: Float) : CreatureScript() {
    private var leave = false
    private var animation = "walk"
    private var speedFactor = 1f

    fun setLeave(leave: Boolean): WalkToScript {
        this.leave = leave
        return this
    }

    fun setRun(run: Boolean): WalkToScript {
        animation = if (run) "run" else "walk"
        speedFactor = if (run) 2f else 1f
        return this
    }

    fun setAnimation(animation: String): WalkToScript {
        this.animation = animation
        return this
    }

    override fun onScriptStart() {
        if (abs(targetX - actor.worldX) > 0.5f) {
            actor.direction = if (targetX > actor.worldX) Direction.RIGHT else Direction.LEFT
        }
    }

    override fun onQueueEmpty() {
        if (abs(targetX - actor.worldX) <= 0.5f) {
            arrive()
        } else {
            add(actor.walkClip(animation))
        }
    }

    override fun tick(ms: Long) {
        if (isFinished) {
            return
        }
        // Distance for this tick: walkSpeed 100 with the run factor 2 over 50 ms gives 100 * 2 *
        // 50 / 1000 = 10 units.
        val step = actor.walkSpeed * speedFactor * ms / 1000f
        val left = targetX - actor.worldX
        // A full step would overshoot, so the creature lands exactly on the target instead.
        if (abs(left) <= step) {
            actor.worldX = targetX
            arrive()
            return
        }
        actor.worldX += if (left > 0) step else -step
        super.tick(ms)
    }

    private fun arrive() {
        actor.worldX = targetX
        if (leave) {
            actor.leaveStage()
        }
        done()
    }
}
