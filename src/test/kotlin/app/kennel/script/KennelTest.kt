package app.kennel.script

import app.playground.PlaygroundArena
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import rs.lib.mp.pixi.PointerEvent
import village.dog.anims
import village.dog.run

class KennelTest {
    private val arena = PlaygroundArena()
    private val dog = arena.getDog()
    private val weather = arena.context.weather.current

    private fun start(resumed: Boolean = false) = arena.run(0) {
        dog.enterStage()
        dog.runScript(KennelLifeScript().also { it.setResumed(resumed) })
    }

    @Test
    fun idlesAtTheEntranceThenComesOutAndRoams() {
        val out = start(true) + arena.run(300)
        val inside = anims(out.substringBefore("runs DogScript"))
        assertTrue(inside.all { it.matches(Regex("kennel/.* x=-590 KENNEL")) }, out)
        assertEquals("kennel/out_left", inside.last().substringBefore(" "))
        assertTrue(anims(out.substringAfter("runs DogScript")).first().contains("x=-572 "), out)
    }

    @Test
    fun hidesFromBadWeatherUnlessKeptAwake() {
        weather.precipitationType = "rain"
        assertTrue(anims(start() + arena.run(3)).first().startsWith("kennel/bad_weather/start"))
        val out = arena.run(1) { dog.tap(PointerEvent()) }
        assertEquals("kennel/bad_weather/end", anims(out).first().substringBefore(" "))
        assertTrue(dog.isStayingAwake())
        assertFalse("bad_weather" in anims(arena.run(1) { dog.reset() } + start() + arena.run(5)).joinToString())
    }

    @Test
    fun deepSleepOutlastsBadWeatherAndTheInnermostScriptTakesTheTap() {
        arena.context.hour = 2
        start()
        weather.precipitationType = "rain"
        assertEquals(setOf("kennel/sleep/sleep_idle_1"), anims(arena.run(10)).map { it.substringBefore(" ") }.toSet())
        arena.context.hour = 23
        assertEquals("kennel/sleep/end", anims(arena.run(2)).first().substringBefore(" "))
        weather.precipitationType = "none"
        arena.run(5) { dog.reset(); start() }
        val out = arena.run(1) { dog.tap(PointerEvent()) }
        assertEquals(listOf("kennel/sleep/end"), anims(out).map { it.substringBefore(" ") })
        assertTrue(dog.isStayingAwake())
    }
}
