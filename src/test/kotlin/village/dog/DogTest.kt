package village.dog

import app.playground.PlaygroundArena
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import landscape.Location.Place
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import people.Human
import script.DogPose
import stage.ActivityResult
import village.interactions.InteractionGrandpaDogPlay

/** Runs setup, then ticks the arena for the seconds; returns what it printed. */
fun PlaygroundArena.run(seconds: Int, setup: () -> Unit = {}): String {
    isLogging = true
    val out = ByteArrayOutputStream()
    val old = System.out
    System.setOut(PrintStream(out))
    try {
        setup()
        repeat(seconds * 10) { tick(100) }
    } finally {
        System.setOut(old)
    }
    return out.toString()
}

/** The animations in the output, with where they played. */
fun anims(out: String) = Regex("dog anim (.*)").findAll(out).map { it.groupValues[1] }.toList()

class DogTest {
    private val arena = PlaygroundArena()
    private val dog = arena.getDog()
    private val script = DogScript(dog)

    init {
        arena.getUfo().beginActivity("elsewhere")
    }

    private fun call(name: String) = DogScript::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(script)

    @Test
    fun roamsWithStepSoundsVisitsTheBenchAndGoesHomeOnRain() {
        val out = arena.run(60) { dog.reset(); dog.play() }
        assertTrue("runs DogScript" in out && "enters" in out && "sound dog/step_" in out, out)
        arena.context.season.id = "winter"
        val winter = arena.run(30)
        assertTrue("sound dog/snow_step_" in winter, winter)
        arena.context.season.id = "summer"
        assertTrue("runs BenchMusicScript" in arena.run(120) { arena.signals.raise("music_play") })
        arena.signals.lower("music_play")
        arena.context.weather.current.precipitationType = "rain"
        assertTrue(Regex("kennel/in_1[\\s\\S]*kennel/in_2[\\s\\S]*runs ScriptKennelLife").containsMatchIn(arena.run(120)))
    }

    @Test
    fun poseChangesChainClipsBothWays() {
        fun change(from: DogPose, to: DogPose) = anims(arena.run(5) {
            dog.reset()
            dog.setPose(from)
            dog.runScript(creature.CreatureScript().also { it.add(DogPoseChange(to)) })
        }).map { it.substringBefore(" ") }.filter { it.startsWith("pose_change/") }
        assertEquals(listOf("pose_change/stand_to_sit", "pose_change/sit_to_rest"), change(DogPose.STAND, DogPose.LIE_SIDE))
        assertEquals(DogPose.LIE_SIDE, dog.getCurrentPose())
        assertEquals(listOf("pose_change/back_to_rest", "pose_change/rest_to_sit", "pose_change/sit_to_stand"), change(DogPose.LIE_BACK, DogPose.STAND))
    }

    @Test
    fun acceptsPlayOnlyWhenFree() {
        arena.getGrandpa().interaction = InteractionGrandpaDogPlay(100f, Place.ABOVE_ROAD)
        arena.run(1) { dog.runScript(script) }
        assertEquals(ActivityResult.PASS, script.acceptActivity("fetch"))
        assertEquals(ActivityResult.ACCEPT, script.acceptActivity("play_dog_stick"))
        assertEquals(ActivityResult.REJECT, script.acceptActivity("dog_eats_sausage"))
        assertTrue(Regex("anim play x=100 ABOVE_ROAD").containsMatchIn(arena.run(30)))
        assertEquals(ActivityResult.ACCEPT, script.acceptActivity("dog_eats_sausage"))
    }

    @Test
    fun benchIsOfferedBySignalAndAfterAWait() {
        val signals = arena.signals
        assertNull(call("getGrandpaActivity"))
        signals.raise("grandpa_bench")
        dog.lastBenchTime = arena.time
        assertNull(call("getGrandpaActivity"))
        dog.lastBenchTime = arena.time - 100_000
        assertTrue(call("getGrandpaActivity") is HumanBenchActivity)
        assertTrue(HumanBenchActivity(Human.GRANDPA, script).isAvailable())
        signals.raise("music_play")
        assertTrue(call("getGrandpaActivity") is BenchSitActivity)
    }

    @Test
    fun boneTargetStaysWithinTheWidenedRange() {
        dog.worldX = 600f
        script.walkDirection = 2
        val xs = List(300) { call("getBoneTargetX") as Float }
        assertTrue(xs.all { it >= -450f && it <= 560f } && xs.any { it > 450f }, xs.toString())
    }
}
