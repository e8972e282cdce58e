package village.grandma

import action.ActionStep
import action.AnimAction
import action.WaitAction
import creature.CreatureScript
import creature.Terrain
import geom.Direction
import village.grandpa.ArtistScript
import village.grandpa.Grandpa
import village.walk.WalkToScript

/**
 * Grandma sits for grandpa's portrait on the bench and holds her pose until he has painted it.
 */
class PosingScript : CreatureScript() {
    override fun onScriptStart() {
        val grandpa = actor.arena.actors.first { it is Grandpa } as Grandpa
        var painted = false
        actor.setLayer(Terrain.Level.BENCH)
        if (!actor.isOnStage()) {
            actor.enterFromEdge(Direction.RIGHT)
        }
        add(WalkToScript(-200f))
        add(ActionStep { actor.direction = Direction.RIGHT })
        add(AnimAction("posing/start"))
        add(ActionStep { actor.loopAnimation("posing/idle") })
        add(WaitAction {
            val painting = grandpa.script?.running is ArtistScript
            painted = painted || painting
            painted && !painting
        })
        add(AnimAction("posing/end"))
    }
}
