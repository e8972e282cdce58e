/*
 * Checks visitors by ticking the arena directly: each command must bring its creature in, play the
 * listed clips and be gone within a minute with the UFO also gone. The tractor keeps beware_road
 * up exactly while it is on stage, and the UFO beams over the dog until the dog leaves.
 */
package village.visitor

import app.playground.PlaygroundArena
import app.playground.PlaygroundScene
import creature.Creature
import creature.Terrain
import geom.Direction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class VisitorsTest {
    private val a = PlaygroundArena()
    private val scene = PlaygroundScene(a)

    /** Lives a minute; the clips the creature played in turn. It must be gone by then. */
    private fun live(c: Creature, each: () -> Unit = {}): List<String> {
        val seen = mutableListOf<String>()
        // Six hundred ticks of 100 ms make the minute.
        repeat(600) {
            a.tick(100)
            each()
            // A clip is recorded only when it differs from the last one, so a looping walk counts
            // once.
            c.spineView().animation?.let { if (seen.lastOrNull() != it) seen.add(it) }
        }
        assertFalse(c.isOnStage)
        assertEquals(null, c.script)
        return seen
    }

    @Test
    fun `each command brings its visitor in, runs its script, sends it off`() {
        // Walking visitors play walk, greet, walk, with the greet stop between the two walks.
        val (walk, fly) = listOf("walk", "greet", "walk") to listOf("fly")
        val rows = listOf(
            Triple("gorynych", a.getDragon(), listOf("zmey/fly")),
            Triple("dragon", a.getDragon(), listOf("dragon/fly")),
            Triple("witch", a.getWitch(), fly),
            Triple("baba_yaga", a.getBabaYaga(), fly),
            Triple("moroz", a.getMoroz(), walk),
            Triple("santa", a.getSanta(), walk),
            Triple("ufo_flight", a.getUfo(), fly),
            Triple("ufo_alien", a.getUfo(), listOf("fly", "land", "alien_out", "alien_look", "alien_in", "take_off", "fly")),
            Triple("tractor", a.getTractor(), listOf("drive")),
            Triple("1", a.getVisitors().getVisitor(), walk),
            Triple("ufo_grandpa", a.getGrandpa(), listOf("ufo_lift")),
            Triple("ufo_dog", a.getDog(), listOf("ufo_lift"))
        )
        for ((command, actor, clips) in rows) {
            // Rows run in turn on one arena, so each must end with its creature off stage before
            // the next begins.
            assertTrue(scene.handleCommand("main", command))
            assertEquals(clips, live(actor), command)
            assertFalse(a.getUfo().isOnStage, command)
        }
    }

    @Test
    fun `pig_ski drives route 4 rightward on the road, beware_road up while it passes`() {
        val t = a.getTractor()
        scene.handleCommand("animal", "pig_ski")
        assertEquals(listOf("drive_ski"), live(t) { assertEquals(t.isOnStage, a.signals.has("beware_road")) })
        assertEquals(Terrain.Level.ROAD to Direction.RIGHT, t.layer to t.direction)
    }

    @Test
    fun `for the dog the UFO comes over it, beams till it is gone, then leaves`() {
        val dog = a.getDog().apply { enterStage(); worldX = 100f }
        val ufo = a.getUfo().apply { beginActivity("dogUfoAbduction") }
        val arrived = ufo.createArrival()
        // createArrival gives a check that becomes true once the UFO is over the dog; 5 s later it
        // must be beaming at the dog's x of 100.
        while (!arrived()) a.tick(100)
        a.tick(5000)
        assertEquals(100f to "beam", ufo.worldX to ufo.spineView().animation)
        assertTrue(ufo.isBusy())
        // Taking the dog off stage must end the beam and free the UFO within the minute.
        dog.leaveStage()
        live(ufo)
        assertFalse(ufo.isBusy())
    }
}
