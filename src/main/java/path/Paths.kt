/*
 * Fixes two straight crossings of the village, indexed from 0. Each crossing keeps to one row's
 * depth.
 */
package path

import creature.Terrain
import geom.Point

/**
 * The paths across the village; each starts at a point on the ground.
 */
class Paths {
    class Path(private val start: Point, private val end: Point) {
        fun getStart(): Point = start

        fun getEnd(): Point = end
    }

    /**
     * Index 0 runs from -600 to 600 on ABOVE_ROAD, and index 1 from -800 to 800 on ROAD.
     */
    private val paths = listOf(
        Path(Point(-600f, Terrain.Level.ABOVE_ROAD.z), Point(600f, Terrain.Level.ABOVE_ROAD.z)),
        Path(Point(-800f, Terrain.Level.ROAD.z), Point(800f, Terrain.Level.ROAD.z))
    )

    /**
     * Any index other than 0 or 1 throws IndexOutOfBoundsException.
     */
    fun getPath(index: Int): Path = paths[index]
}
