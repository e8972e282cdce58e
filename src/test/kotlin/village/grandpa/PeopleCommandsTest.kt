/*
 * Runs each grandpa and grandma command on a fresh arena and checks that the log shows the person
 * running the expected script, playing a matching animation and leaving. Other tests check skins
 * and the winter variants, and drive bench ticks directly to watch the signals rise and fall.
 */
package village.grandpa

import app.playground.PlaygroundArena
import app.playground.type
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test

class PeopleCommandsTest {
    /**
     * Each call builds a new arena, so no state carries over between commands.
     */
    private fun run(vararg lines: String): String = PlaygroundArena().type(*lines)

    @Test
    fun eachCommandRunsItsActivityAtItsPlaceThenThePersonGoesOn() {
        // command | who | the script it runs | an animation that must be seen (regex)
        val rows = """
            grandpa snowman|grandpa|SnowmanScript|snowman/end x=150
            grandpa sunbathe|grandpa|SunbatheScript|sunbathe/end x=420 BACKYARD
            grandpa artist|grandpa|ArtistScript|artist_0/end
            grandpa bucket|grandpa|BucketScript|bucket/end
            grandpa guitar|grandpa|BenchActivityScript|guitar/end x=-200 BENCH
            grandpa book|grandpa|BenchActivityScript|book/end
            grandpa @balalayka|grandpa|BenchActivityScript|balalayka/end
            grandpa bench|grandpa|BenchActivityScript|bench/end
            grandpa tamburin|grandpa|TambourineScript|tambourine/end
            grandpa scythe|grandpa|ScytheScript|scythe/end
            grandpa axe|grandpa|AxeScript|axe/end
            grandpa spade|grandpa|SpadeScript|spade/end
            grandpa tree|grandpa|TreeScript|tree/end x=-470 TREE
            grandpa mushroom|grandpa|MushroomScript|mushroom/end
            grandpa fish|grandpa|FishingScript|fishing/end x=650 ROAD
            grandpa duck|grandpa|DuckScript|duck/end
            grandpa swim|grandpa|SwimScript|swim/end
            test #kite|grandpa|KiteScript|kite/end
            grandpa turns|grandpa|TurnsScript|turns/end
            grandpa workout|grandpa|WorkoutScript|workout_[012]/end
            grandpa yoga|grandpa|WorkoutScript|workout_2/end
            grandpa @pullups|grandpa|PullupsScript|pullups/end x=550
            grandpa @sled|grandpa|SledPullScript|sled_pull/ride
            grandpa @sled_ride|grandpa|SledScript|sled/ride x=-?\d+ ROAD
            grandpa cup|grandpa|GrandpaCupScript|cup/end x=-160 BENCH
            grandpa figure_skate|grandpa|GrandpaSkateScript|figure_skate/end
            grandpa @ski|grandpa|GrandpaSkiScript|ski/ride
            grandpa grandpa|grandpa|GrandpaScript|idle
            grandpa pig_chase|grandpa|PigChaseScript|pig_chase/end
            test #test_grandpa|grandpa|GrandpaTestScript|sit
            grandma cup|grandma|GrandmaCupScript|cup/end x=-240 BENCH
            grandma figure_skate|grandma|GrandmaSkateScript|figure_skate/end
            grandma @ski|grandma|GrandmaSkiScript|ski/ride
            grandma milk|grandma|MilkScript|milk/end
            grandma grandma_yoga|grandma|GrandmaYogaScript|yoga/end
            grandma grandma|grandma|GrandmaScript|idle
            test #test_grandma|grandma|GrandmaTestScript|sit
            test #2|grandma|PartScript\(Unwrap\)|gift/end
        """.trimIndent().lines()
        for (row in rows) {
            // Splits the row into the command, who runs it, the script name and an animation
            // regex. The cells go raw into regexes, so parentheses and backslashes in them count
            // as regex syntax.
            val (command, who, script, anim) = row.split("|")
            // Sixty seconds of waiting gives the activity time to finish and the person time to
            // leave.
            val out = run(command, "wait 60")
            // The trailing newline makes the script name match whole, so it cannot match the start
            // of a longer name.
            for (seen in listOf("runs $script\n", "anim $anim", "leaves")) {
                assertTrue(Regex("$who $seen").containsMatchIn(out), "$command: no '$who $seen' in\n$out")
            }
        }
    }

    @Test
    fun humanSkinGoesToThePersonOfTheCategory() {
        // Only the person named by the command changes skin, and only once.
        assertEquals(listOf("grandpa skin human"), run("grandpa human_skin").lines().filter { "skin" in it }.map { it.drop(4) })
        assertEquals(listOf("grandma skin human"), run("grandma human_skin").lines().filter { "skin" in it }.map { it.drop(4) })
    }

    @Test
    fun winterTurnsFishingIntoIceFishingAndAddsTheWinterPainting() {
        // In winter the fish command plays ice fishing clips instead.
        assertTrue("grandpa anim ice_fishing/end" in run("season winter", "grandpa fish", "wait 30"))
        // The painting is chosen at random, so 30 winter runs must show both artist_0 and artist_2
        // and nothing else.
        val painted = (1..30).map { Regex("artist_\\d").find(run("season winter", "grandpa artist", "wait 6"))!!.value }
        assertEquals(setOf("artist_0", "artist_2"), painted.toSet())
    }

    @Test
    fun grandpaRaisesTheBenchSignalsOnlyWhileHeSits() {
        // Bench kinds 1 and 2 also raise music_play, while kinds 0 and 3 don't.
        for ((kind, music) in listOf(0 to false, 1 to true, 2 to true, 3 to false)) {
            val arena = PlaygroundArena()
            arena.getGrandpa().runActivity(BenchActivityScript(kind))
            // At 100 ms a tick this is 5 s, still walking with no signal; 10 s more has him seated
            // with the signals up, and 30 s more has them all lowered.
            repeat(50) { arena.tick(100) }
            assertFalse(arena.signals.has("grandpa_bench"), "walking to the bench")
            repeat(100) { arena.tick(100) }
            assertTrue(arena.signals.has("grandpa_bench"))
            assertEquals(music, arena.signals.has("music_play"))
            repeat(300) { arena.tick(100) }
            assertFalse(arena.signals.has("grandpa_bench") || arena.signals.has("music_play"), "after the bench")
        }
    }
}
