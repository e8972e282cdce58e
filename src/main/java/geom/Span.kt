/*
 * Represents a mutable interval of x with its center and an inclusive membership test.
 */
package geom

/**
 * A stretch of x from start to end.
 */
class Span(var start: Float, var end: Float) {
    val center: Float
        get() = (start + end) / 2f

    fun getMiddle(): Float = center

    /** Widens both ends by the amount; a negative amount narrows. */
    fun grow(amount: Float) {
        start -= amount
        // Span(-100, 100) grown by 20 becomes -120 to 140. A negative amount larger than half the
        // width leaves start after end.
        end += amount
    }

    /**
     * Both ends count. When start is past end, no x is contained.
     */
    operator fun contains(x: Float): Boolean = x in start..end
}
