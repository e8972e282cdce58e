/*
 * Grandma's side of the portrait: she walks to the bench spot, turns toward grandpa and loops her
 * idle pose. Each tick checks whether grandpa's running script is an ArtistScript, which tells her
 * when the painting has begun and ended.
 */
package village.grandma

import action.ActionStep
import action.AnimAction
import action.WaitAction
import app.playground.PlaygroundArena
import creature.CreatureScript
import creature.Terrain
import geom.Direction
import village.grandpa.ArtistScript
import village.grandpa.Grandpa
import village.grandpa.comeIn
import village.walk.WalkToScript

/**
 * Grandma sits for grandpa's portrait on the bench, facing him, and holds her pose until he has
 * painted it.
 */
class PosingScript : CreatureScript() {
    private lateinit var grandpa: Grandpa
    private var painting = false
    private var painted = false

    override fun onScriptStart() {
        grandpa = (actor.arena as PlaygroundArena).getGrandpa()
        actor.comeIn(-200f, Terrain.Level.BENCH)
        add(WalkToScript(-200f))
        add(ActionStep { actor.direction = if (grandpa.worldX < actor.worldX) Direction.LEFT else Direction.RIGHT })
        add(AnimAction("posing/start"))
        add(ActionStep { actor.loopAnimation("posing/idle") })
        // Before grandpa starts, painted is false; while he paints, painting is true. So the wait
        // passes only after he has started and then stopped.
        add(WaitAction { painted && !painting })
        add(AnimAction("posing/end"))
    }

    override fun tick(ms: Long) {
        painting = grandpa.script?.running is ArtistScript
        // This latches: once painting has been seen, painted stays true.
        painted = painted || painting
        super.tick(ms)
    }
}
