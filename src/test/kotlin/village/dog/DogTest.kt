/*
 * Tests DogScript with typed commands and direct calls: roaming and weather, pose-change chains,
 * activity acceptance, bench offers and the bone target. Private methods are reached by
 * reflection, and anims pulls out each "dog anim" line's text for other tests to reuse.
 */
package village.dog

import app.playground.PlaygroundArena
import app.playground.type
import landscape.Location.Place
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import people.Human
import script.DogPose
import stage.ActivityResult
import village.interactions.InteractionGrandpaDogPlay

/** The animations in the output, with where they played. */
fun anims(out: String) = Regex("dog anim (.*)").findAll(out).map { it.groupValues[1] }.toList()

class DogTest {
    private val arena = PlaygroundArena()
    private val dog = arena.getDog()
    private val script = DogScript(dog)

    init {
        arena.getUfo().activityLevel = 0f
    }

    // Calls a private no-argument DogScript method on this script by reflection, so a rename fails
    // only at run time.
    private fun call(name: String) = DogScript::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(script)

    @Test
    fun roamsWithStepSoundsVisitsTheBenchAndGoesHomeOnRain() {
        val out = arena.type("animal dog", "wait 60")
        assertTrue("runs DogScript" in out && "enters" in out && "sound dog/step_" in out, out)
        assertTrue("sound dog/snow_step_" in arena.type("season winter", "wait 30"))
        // With music_play up, the summer wait must bring the dog to the bench music script.
        arena.signals.raise("music_play")
        assertTrue("runs BenchMusicScript" in arena.type("season summer", "wait 120"))
        arena.signals.lower("music_play")
        // Rain must send the dog in through both kennel clips in order before the kennel life
        // script runs; [\s\S] lets the match cross lines.
        assertTrue(Regex("kennel/in_1[\\s\\S]*kennel/in_2[\\s\\S]*runs ScriptKennelLife").containsMatchIn(arena.type("weather rain", "wait 120")))
    }

    @Test
    fun poseChangesChainClipsBothWays() {
        fun change(from: DogPose, to: DogPose): List<String> {
            dog.setPose(from)
            dog.runScript(creature.CreatureScript().apply { setDelay(100); add(DogPoseChange(to)) })
            // Only pose_change clips are kept, so any other clips played around the chain don't
            // count.
            return anims(arena.type("wait 5")).map { it.substringBefore(" ") }.filter { it.startsWith("pose_change/") }
        }
        assertEquals(listOf("pose_change/stand_to_sit", "pose_change/sit_to_rest"), change(DogPose.STAND, DogPose.LIE_SIDE))
        assertEquals(DogPose.LIE_SIDE, dog.getCurrentPose())
        assertEquals(listOf("pose_change/back_to_rest", "pose_change/rest_to_sit", "pose_change/sit_to_stand"), change(DogPose.LIE_BACK, DogPose.STAND))
    }

    @Test
    fun acceptsPlayOnlyWhenFree() {
        arena.getGrandpa().interaction = InteractionGrandpaDogPlay(100f, Place.ABOVE_ROAD)
        dog.runScript(script)
        // With grandpa's play set and the script free, unknown activities pass, the play is
        // accepted, and sausage is rejected until the play has run its 30 s.
        assertEquals(ActivityResult.PASS, script.acceptActivity("fetch"))
        assertEquals(ActivityResult.ACCEPT, script.acceptActivity("play_dog_stick"))
        assertEquals(ActivityResult.REJECT, script.acceptActivity("dog_eats_sausage"))
        assertTrue(Regex("anim play x=100 ABOVE_ROAD").containsMatchIn(arena.type("wait 30")))
        assertEquals(ActivityResult.ACCEPT, script.acceptActivity("dog_eats_sausage"))
    }

    @Test
    fun benchIsOfferedBySignalAndAfterAWait() {
        val signals = arena.signals
        assertNull(call("getBenchActivity"))
        signals.raise("grandpa_bench")
        // A bench visit just now blocks the offer, while one 100 s ago lets it through.
        dog.lastBenchTime = arena.time
        assertNull(call("getBenchActivity"))
        dog.lastBenchTime = arena.time - 100_000
        assertTrue(call("getBenchActivity") is HumanBenchActivity)
        assertTrue(HumanBenchActivity(Human.GRANDPA, script).isAvailable())
        // While music plays, the offer becomes a sit at the bench instead.
        signals.raise("music_play")
        assertTrue(call("getBenchActivity") is BenchSitActivity)
    }

    @Test
    fun boneTargetStaysWithinTheWidenedRange() {
        dog.worldX = 600f
        // From x 600 with walkDirection 2, all 300 draws must fall within -450..560 and some must
        // pass 450, which shows the widened end.
        script.walkDirection = 2
        val xs = List(300) { call("getBoneTargetX") as Float }
        assertTrue(xs.all { it >= -450f && it <= 560f } && xs.any { it > 450f }, xs.toString())
    }
}
