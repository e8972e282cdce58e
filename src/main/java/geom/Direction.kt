/*
 * Encodes facing as Ints and gives the helpers every mover uses to pick, flip and sign a
 * direction.
 */
package geom

import kotlin.random.Random

/**
 * Directions are Ints: 1 faces right, 2 faces left.
 */
object Direction {
    const val RIGHT = 1
    const val LEFT = 2

    fun random(): Int = if (Random.nextBoolean()) RIGHT else LEFT

    /**
     * Any value other than RIGHT counts as left here, so opposite gives RIGHT.
     */
    fun opposite(direction: Int): Int = if (direction == RIGHT) LEFT else RIGHT

    /**
     * This gives +1 for RIGHT and -1 otherwise, which multiplies a speed into a signed x step.
     */
    fun sign(direction: Int): Float = if (direction == RIGHT) 1f else -1f
}
