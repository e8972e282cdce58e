/*
 * Sled rides built on RideScript. The pulled variant resets its passenger and gives it grandpa's
 * row and heading. It places the passenger 90 units behind him before entering, and again on every
 * tick, until the ride ends and the passenger leaves.
 */
package village.grandpa

import creature.Creature

/** Grandpa rides his sled across the village on the row set by setLevel. */
class SledScript : RideScript("sled")

/** Grandpa pulls the passenger (grandma or the pig) on the sled across the village. */
class SledPullScript(private val passenger: Creature) : RideScript("sled_pull") {
    override fun onScriptStart() {
        super.onScriptStart()
        passenger.reset()
        passenger.setLayer(actor.layer)
        passenger.direction = actor.direction
        follow()
        passenger.enterStage()
        passenger.loopAnimation("sled/sit")
    }

    override fun tick(ms: Long) {
        super.tick(ms)
        follow()
    }

    private fun follow() {
        passenger.worldX = actor.worldX - actor.directionSign * 90f
    }

    override fun onScriptEnd() {
        passenger.leaveStage()
    }
}
