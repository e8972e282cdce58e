/*
 * Reads time from the current arena, and gives 0 before any arena exists.
 */
package time

import stage.Arena

object TimeUtil {
    /** The arena's clock. */
    fun currentTimeMillis(): Long = Arena.current?.time ?: 0L
}
