/*
 * Checks that an unknown command prints only its notice, while the weather, season and hour
 * commands print nothing and set the arena context.
 */
package app.playground

import kotlin.test.assertEquals
import org.junit.jupiter.api.Test

class PlaygroundMainTest {
    @Test
    fun answersAnUnknownCommandAndTheHostsLines() {
        val arena = PlaygroundArena()
        assertEquals("unknown command\n", arena.type("grandpa moonwalk", "weather snow", "season winter", "hour 23"))
        assertEquals(listOf("snow", "winter", 23), arena.context.run { listOf(weather.current.precipitationType, season.id, hour) })
    }
}
