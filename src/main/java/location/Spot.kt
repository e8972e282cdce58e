/*
 * Pairs an x with the ground row a creature is put on at that spot.
 */
package location

import creature.Terrain

/**
 * A spot where a creature may be put, on its layer.
 */
class Spot(val x: Float, private val layer: Terrain.Level) {
    fun getLayer(): Terrain.Level = layer

    /**
     * Mirrors four of the Terrain levels under shorter names. These are the same enum constants,
     * not copies.
     */
    object Layer {
        val ROAD = Terrain.Level.ROAD
        val ABOVE_ROAD = Terrain.Level.ABOVE_ROAD
        val BENCH = Terrain.Level.BENCH
        val TREE = Terrain.Level.TREE
    }
}
