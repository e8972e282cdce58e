/*
 * Tests two-person scenes through typed commands: both parts play, events marked as paired happen
 * at the same times, counted events occur the right number of times, and afterwards no creature is
 * still reserved or in a scene. It also checks that synchronized parts wait for each other, what a
 * partner's reset does, and how the cat joins grandma's play.
 */
package village.together

import app.playground.PlaygroundArena
import app.playground.type
import creature.Creature
import creature.CreatureScript
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test
import village.people.PartScript

class ScenesTest {
    /**
     * The tests that call type share this arena, while the loop tests build a ScenesTest of their
     * own for each case.
     */
    private val arena = PlaygroundArena()

    private fun type(vararg lines: String): List<String> = arena.type(*lines).lines()

    /**
     * Gives the first word of each line that contains the event, and these words are compared as
     * the event's times.
     */
    private fun List<String>.times(event: String) = filter { it.contains(" $event") }.map { it.substringBefore(' ') }

    private class Row(val line: String, val tag: String, vararg val seen: String)

    // A row per command: typed line, the tag it reserves, events seen ("=": at the same times as
    // the one before, i.e. in step; "3x": that many times).
    private val commands = listOf(
        Row("grandpa pair_figure_skate", "pair_figure_skate", "grandpa anim pair_figure_skate/end", "grandma anim pair_figure_skate/end"),
        Row("grandma @patty_cake", "patty_cake", "grandpa anim patty_cake/idle", "=grandma anim patty_cake/idle"),
        Row("grandpa photo", "photo", "grandpa anim photo/idle", "=grandma anim photo/idle"),
        Row("grandpa snowball", "snowball", "grandpa anim snowball/idle", "=grandma anim snowball/idle"),
        Row("grandpa swings", "swings", "grandpa anim swings/idle", "=grandma anim swings/idle"),
        Row("grandpa @snow_angels", "snow_angels", "grandpa anim snow_angels/end", "grandma anim snow_angels/end"),
        Row("grandma @grandma_cat_play", "grandma_cat_play", "cat enters", "grandma anim grandma_cat_play/idle", "=cat anim grandma_cat_play/idle"),
        Row("grandma mona", "", "grandpa anim artist_1/end", "grandma anim posing/end"),
        Row("grandma clew", "", "grandma anim clew/end"),
        Row("animal dog_play", "play_dog_stick", "grandpa anim play_dog_stick/start", "=dog anim play_dog_stick/start",
            "3x grandpa anim play_dog_stick/throw", "3x dog anim play_dog_stick/fetch", "3x dog anim play_dog_stick/drop"),
        Row("animal @sugar", "dog_eats_sausage", "grandpa anim sugar/start", "=dog anim sugar/start", "dog anim sugar/eat"),
        Row("animal @sausage", "dog_eats_sausage", "grandpa anim sausage/throw", "meat enters", "dog anim sausage/eat", "meat leaves"),
        Row("animal cart", "", "horse anim cart/stop", "grandpa anim cart/get_off", "grandpa runs GrandpaScript"),
    )

    @Test
    fun eachCommandRunsBothPartsTogetherThenReleasesThem() {
        for (row in commands) {
            // A fresh ScenesTest per row gives each command its own arena.
            val test = ScenesTest()
            val out = test.type(row.line, "wait 90")
            var before = emptyList<String>()
            for (seen in row.seen) {
                // Drops any '=' marker and any count prefix before matching, so '3x dog anim
                // play_dog_stick/drop' searches for 'dog anim play_dog_stick/drop'.
                val times = out.times(seen.substringAfter('=').substringAfter("x "))
                assertTrue(times.isNotEmpty(), "${row.line}: $seen")
                // before holds the previous event's times, so the lists must agree in count and
                // order, not just overlap.
                if (seen.startsWith("=")) assertEquals(before, times, "${row.line}: $seen")
                // The count is one digit before 'x', so '3x' expects exactly three matching lines.
                if (seen[1] == 'x') assertEquals(seen[0].digitToInt(), times.size, "${row.line}: $seen")
                before = times
            }
            // After the wait, every creature must be free of the row's tag and out of any scene.
            for (creature in test.arena.actors.filterIsInstance<Creature>()) {
                assertFalse(creature.isReservedFor(row.tag), "${row.line}: ${creature.name}")
                assertNull(creature.scene, "${row.line}: ${creature.name}")
            }
        }
    }

    @Test
    fun synchronizedPartsWaitForEachOther() {
        for (synchronized in listOf(true, false)) {
            val test = ScenesTest()
            val scene = PattyCakeScene(test.arena.getGrandpa(), test.arena.getGrandma())
            for ((who, part) in listOf(test.arena.getGrandpa() to scene.GrandpaPart(), test.arena.getGrandma() to scene.GrandmaPart())) {
                val script = CreatureScript()
                script.add(PartScript(part).apply { setSynchronized(synchronized) })
                // Grandma's script starts 5 s late, so only synchronized parts can still begin
                // together with grandpa's.
                if (who === test.arena.getGrandma()) script.setDelay(5000)
                who.runScript(script)
            }
            val out = test.type("wait 30")
            // Unsynchronized, the 5 s delay makes grandma's start times differ from grandpa's.
            assertEquals(synchronized, out.times("grandpa anim patty_cake/start") == out.times("grandma anim patty_cake/start"))
        }
    }

    @Test
    fun reservationsHoldWhileTheSceneRunsAndAPartnerGoneHoldsNoOne() {
        val grandpa = arena.getGrandpa()
        type("grandpa patty_cake", "wait 8")
        assertTrue(grandpa.isReservedFor("patty_cake") && arena.getGrandma().isReservedFor("patty_cake"))
        assertTrue(grandpa.scene is PattyCakeScene)
        // Resetting grandma mid-scene must still let grandpa finish and then release him.
        arena.getGrandma().reset()
        assertTrue(type("wait 30").times("grandpa anim patty_cake/end").isNotEmpty())
        assertFalse(grandpa.isReservedFor("patty_cake"))
        assertNull(grandpa.scene)
    }

    @Test
    fun grandmaCatPlayWithFlagsOneBringsTheCatIntoTheScene() {
        // Right after the command, before any wait, the cat must already be on stage with the
        // scene's tag.
        type("grandma grandma_cat_play")
        val cat = arena.getCat()
        assertTrue(cat.isOnStage())
        assertEquals("grandma_cat_play", cat.script?.tag)
        assertTrue(arena.getGrandma().scene is CatPlayScene)
    }
}
