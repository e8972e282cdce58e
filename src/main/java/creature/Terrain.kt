/*
 * Lists the ground rows a creature can stand on, each with a fixed depth 100 apart, from ROAD at
 * 100 to KENNEL at 600. The default row, ABOVE_ROAD, is the same one Landscape's ground reports.
 */
package creature

/**
 * The rows of the village a creature can stand on, each at its depth z.
 */
object Terrain {
    enum class Level(val z: Float) {
        ROAD(100f),
        ABOVE_ROAD(200f),
        BENCH(300f),
        TREE(400f),
        BACKYARD(500f),
        KENNEL(600f);

        companion object {
            fun defaultLevel(): Level = ABOVE_ROAD
        }
    }
}
