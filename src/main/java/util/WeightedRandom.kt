/*
 * Weighted choice: next draws a roll below the weight total, and pick walks the choices,
 * subtracting each weight until the roll falls inside one.
 */
package util

import kotlin.random.Random

/**
 * Picks one of the values, each as often as its weight.
 */
class WeightedRandom<T>(private val choices: Array<Pair<Float, T>>) {
    private val total = choices.sumOf { it.first.toDouble() }.toFloat()

    fun next(): T = pick(Random.nextFloat() * total)

    /** The value whose share of the total weight holds roll (0 until the total). */
    fun pick(roll: Float): T {
        var rest = roll
        for ((weight, value) in choices) {
            // Weights 1 and 3 with roll 2.5: 2.5 is not below 1, so rest becomes 1.5, which is
            // below 3 and picks the second value.
            if (rest < weight) {
                return value
            }
            rest -= weight
        }
        // Reached only by rolls at or above the total, which go to the last choice; an empty array
        // throws here.
        return choices.last().second
    }
}
