/*
 * Fixes the village's named spots, each built once and handed out as the same instance.
 */
package location

import creature.Terrain

/**
 * The named spots of the village.
 */
class SpotMap {
    /**
     * This is where the horse cart stops, at -450 on the row above the road.
     */
    private val home = Spot(-450f, Terrain.Level.ABOVE_ROAD)
    private val ufo = Spot(100f, Terrain.Level.ABOVE_ROAD)
    private val main = Spot(0f, Terrain.Level.ROAD)
    /**
     * One bunny spot is on each side: under the tree at -300, and in the backyard at 300.
     */
    private val bunnySpots = listOf(Spot(-300f, Terrain.Level.TREE), Spot(300f, Terrain.Level.BACKYARD))

    fun getHomeSpot(): Spot = home

    fun getUfoSpot(): Spot = ufo

    fun getMainSpot(): Spot = main

    fun getBunnySpots(): List<Spot> = bunnySpots
}
