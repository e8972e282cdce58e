/*
 * Fixes the kennel door's x and gives it as a ground point at the kennel row's depth, 600.
 */
package house

import creature.Terrain
import geom.Point

/**
 * The dog's kennel, at the left of the village.
 */
object KennelHouse {
    const val ENTRANCE_X = -590f

    fun entrancePosition(): Point = Point(ENTRANCE_X, Terrain.Level.KENNEL.z)
}
