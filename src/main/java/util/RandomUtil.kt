/*
 * Uniform random helpers on the default Random; pick and pickFrom throw on empty input, and
 * valueIn gives start up to just under end.
 */
package util

import geom.Span
import kotlin.random.Random

object RandomUtil {
    fun <T> pick(items: Array<T>): T = items.random(Random)

    fun <T> pickFrom(items: List<T>): T = items.random(Random)

    fun valueIn(span: Span): Float = span.start + Random.nextFloat() * (span.end - span.start)
}
