/*
 * A tractor creature and its road visit. The script takes a route, random from 0 to 3 unless
 * setRoute sets it, and applies that route's row, heading and clip. It raises beware_road for the
 * whole run, then hands over to the visitor script.
 */
package village.tractor

import creature.Creature
import creature.Terrain.Level
import geom.Direction
import stage.Arena
import village.visitor.VisitScript
import kotlin.random.Random

class Tractor(arena: Arena) : Creature(arena, "tractor")

/** Drives its route (a row, a heading and a clip) across the village, raising beware_road while it passes. */
class TractorScript : VisitScript() {
    private var route = Random.nextInt(4)

    fun setRoute(route: Int) {
        this.route = route
    }

    override fun onScriptStart() {
        // setRoute(4) picks the ski tow; a route outside 0 to 4 throws at this lookup.
        val (row, way, clip) = ROUTES[route]
        actor.layer = row
        heading = way
        gait = clip
        raiseWhileRunning(BEWARE)
        super.onScriptStart()
    }

    companion object {
        const val BEWARE = "beware_road"

        /** Route 4 tows the pig on skis. */
        private val ROUTES = listOf(
            Triple(Level.ROAD, Direction.RIGHT, "drive"),
            Triple(Level.ROAD, Direction.LEFT, "drive"),
            Triple(Level.ABOVE_ROAD, Direction.RIGHT, "drive"),
            Triple(Level.ABOVE_ROAD, Direction.LEFT, "drive"),
            Triple(Level.ROAD, Direction.RIGHT, "drive_ski")
        )
    }
}
