/*
 * Holds the arena and tells night from its context hour; hour 21 counts as night, hour 6 does not.
 */
package village.butterfly

import stage.Arena

class Butterflies(val arena: Arena) {
    /** From 21 to 6 o'clock. */
    fun isNight(): Boolean = arena.context.hour.let { it >= 21 || it < 6 }
}
