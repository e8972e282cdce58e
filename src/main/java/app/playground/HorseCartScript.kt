/*
 * Moves the horse and its cart along the road layer to the home spot's x, raising "beware_road"
 * until the script ends. When startLoaded was called first, grandpa is put on the cart at the
 * horse's x, kept there on every tick, and gets off after the stop animation. After the get-off
 * step, the queue is empty, so the rules in CreatureScript for an empty queue apply.
 */
package app.playground

import action.AnimAction
import core.ScriptAction
import creature.CreatureScript
import creature.Terrain
import geom.Direction
import village.grandpa.Grandpa
import village.walk.WalkToScript

/**
 * The horse pulls its cart along the road to the home spot, warning the road while it passes; a
 * loaded cart carries grandpa, who gets off there.
 */
class HorseCartScript : CreatureScript() {
    /**
     * Must be set before the script starts, because onScriptStart reads it to decide whether
     * grandpa rides and gets off.
     */
    private var loaded = false
    private var rider: Grandpa? = null

    /** The cart comes in with grandpa on it. */
    fun startLoaded() {
        loaded = true
    }

    override fun onScriptStart() {
        val arena = actor.arena as PlaygroundArena
        actor.setLayer(Terrain.Level.ROAD)
        if (!actor.isOnStage()) {
            // With LEFT, the horse faces left and is placed at the right-hand edge, so it drives
            // in leftward.
            actor.enterFromEdge(Direction.LEFT)
        }
        // The signal is lowered in CreatureScript.doEnd, however the script ends.
        raiseWhileRunning("beware_road")
        if (loaded) {
            rider = arena.getGrandpa().also {
                it.setLayer(Terrain.Level.ROAD)
                // Grandpa takes the horse's x before he enters the stage, so he appears on the
                // cart rather than somewhere else.
                it.worldX = actor.worldX
                it.enterStage()
                it.loopAnimation("cart/ride")
            }
        }
        add(WalkToScript(arena.getSpots().getHomeSpot().x).setAnimation("cart/walk"))
        add(AnimAction("cart/stop"))
        if (loaded) {
            add(object : ScriptAction() {
                override fun doStart() {
                    val grandpa = rider!!
                    // The rider is cleared before the get-off animation, so tick stops dragging
                    // grandpa along with the horse while he climbs down.
                    rider = null
                    // He moves off the road row to the row above it as he gets off.
                    grandpa.setLayer(Terrain.Level.ABOVE_ROAD)
                    grandpa.playAnimation("cart/get_off", {}) { done() }
                }
            })
        }
    }

    override fun tick(ms: Long) {
        // The steps tick first, so the rider copies the horse's position and facing after this
        // tick's walking has moved it.
        super.tick(ms)
        rider?.let {
            it.worldX = actor.worldX
            it.direction = actor.direction
        }
    }
}
