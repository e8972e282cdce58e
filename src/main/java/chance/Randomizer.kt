/*
 * Gives one place for random picks. draw and pick both take an item from an array, and floatIn
 * maps a uniform draw onto a range.
 */
package chance

import geom.Span
import kotlin.random.Random
import util.RandomUtil

object Randomizer {
    fun draw(items: Array<String>): String = RandomUtil.pick(items)

    fun pick(items: Array<String>): String = RandomUtil.pick(items)

    fun valueIn(span: Span): Float = RandomUtil.valueIn(span)

    /**
     * Random.nextFloat is in [0, 1), so the result is in [from, to). For (2, 4), a draw of 0.5
     * gives 3.
     */
    fun floatIn(from: Float, to: Float): Float = from + Random.nextFloat() * (to - from)
}
