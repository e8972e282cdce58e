/*
 * Keeps the mice's shared hole: a backyard spot at x 300.
 */
package village.mouse

import creature.Terrain
import location.Spot
import stage.Arena

class Mice(val arena: Arena) {
    private val hole = Spot(300f, Terrain.Level.BACKYARD)

    fun getHole(): Spot = hole
}
