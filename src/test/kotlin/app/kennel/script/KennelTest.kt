/*
 * Drives the kennel with typed commands and reads the dog animation log: the dog idles at the
 * kennel and then comes out, hides from rain unless tapped awake, and sleeps through rain at
 * night. The tests share one arena, so each typed line sees the state left by the earlier ones.
 */
package app.kennel.script

import app.playground.PlaygroundArena
import app.playground.type
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import village.dog.anims

class KennelTest {
    private val arena = PlaygroundArena()

    /**
     * Gives the name of the first dog animation printed for the lines, cutting off the position
     * text after the first space.
     */
    private fun first(vararg lines: String) = anims(arena.type(*lines)).first().substringBefore(" ")

    @Test
    fun idlesAtTheEntranceThenComesOutAndRoams() {
        val out = arena.type("animal kennel", "wait 300")
        val inside = anims(out.substringBefore("runs DogScript"))
        assertTrue(inside.all { it.matches(Regex("kennel/.* x=-590 KENNEL")) }, out)
        assertEquals("kennel/out_left", inside.last().substringBefore(" "))
        // Coming out moves the dog 18 units to the right, from -590 to -572.
        assertTrue(anims(out.substringAfter("runs DogScript")).first().contains("x=-572 "), out)
    }

    @Test
    fun hidesFromBadWeatherUnlessKeptAwake() {
        assertTrue(first("weather rain", "animal kennel", "wait 3").startsWith("kennel/bad_weather/idle_"))
        assertEquals("kennel/bad_weather/end", first("tap dog", "wait 1"))
        assertFalse("bad_weather" in arena.type("animal kennel", "wait 5"))
    }

    @Test
    fun deepSleepOutlastsBadWeatherAndTheInnermostScriptTakesTheTap() {
        assertFalse("sleep/end" in arena.type("hour 2", "animal kennel", "weather rain", "wait 10"))
        assertEquals("kennel/sleep/end", first("hour 23", "wait 2"))
        assertEquals("kennel/sleep/start", first("weather none", "animal kennel", "wait 2"))
        assertEquals(listOf("kennel/sleep/end"), anims(arena.type("tap dog", "wait 1")).map { it.substringBefore(" ") })
        assertFalse("kennel/sleep/" in arena.type("wait 8"))
    }
}
