/*
 * Sets up the bar actor on the backyard row at BAR_X, the same x the pull-ups activity walks to.
 */
package village.sport

import creature.Terrain
import stage.Actor
import stage.Arena

/** The sports ground in the backyard, with its bar. */
class SportsGround(val arena: Arena) {
    private val bar = Actor(arena)

    init {
        bar.setName("bar")
        bar.setLayer(Terrain.Level.BACKYARD)
        bar.worldX = BAR_X
    }

    fun getBar(): Actor = bar

    companion object {
        const val BAR_X = 550f
    }
}
