package village.visitor

import app.playground.PlaygroundArena
import creature.Creature
import creature.CreatureScript
import creature.Terrain
import geom.Direction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import village.dragon.DragonScript
import village.grandpa.GrandpaScript
import village.newyear.MorozScript
import village.newyear.SantaScript
import village.tractor.TractorScript
import village.ufo.UfoAlienScript
import village.ufo.UfoFlightScript
import village.witch.BabaYagaScript
import village.witch.WitchScript

class VisitorsTest {
    private val a = PlaygroundArena()

    /** Lives a minute; the clips the creature played in turn. It must be gone by then. */
    private fun live(c: Creature, each: () -> Unit = {}): List<String> {
        val seen = mutableListOf<String>()
        repeat(600) {
            a.tick(100)
            each()
            c.spineView().animation?.let { if (seen.lastOrNull() != it) seen.add(it) }
        }
        assertFalse(c.isOnStage)
        assertEquals(null, c.script)
        return seen
    }

    private fun run(c: Creature, s: CreatureScript): () -> Creature = { c.apply { runScript(s) } }

    @Test
    fun `each command brings its visitor in, runs its script, sends it off`() {
        val (walk, fly) = listOf("walk", "greet", "walk") to listOf("fly")
        val dragon = a.getDragon()
        val rows = listOf(
            Triple("gorynych", listOf("zmey/fly")) { dragon.setSkin("zmey"); run(dragon, DragonScript())() },
            Triple("dragon", listOf("dragon/fly")) { dragon.setSkin("dragon"); run(dragon, DragonScript())() },
            Triple("witch", fly, run(a.getWitch(), WitchScript())),
            Triple("baba_yaga", fly, run(a.getBabaYaga(), BabaYagaScript())),
            Triple("moroz", walk, run(a.getMoroz(), MorozScript().also { it.setArriving(true) })),
            Triple("santa", walk, run(a.getSanta(), SantaScript().also { it.setArriving(true) })),
            Triple("ufo_flight", fly, run(a.getUfo(), UfoFlightScript())),
            Triple("ufo_alien", listOf("fly", "land", "alien_out", "alien_look", "alien_in", "take_off", "fly"),
                run(a.getUfo(), UfoAlienScript())),
            Triple("tractor", listOf("drive"), run(a.getTractor(), TractorScript())),
            Triple("1", walk, run(a.getVisitors().getVisitor().apply { reset() }, VisitorScript())),
            Triple("ufo_grandpa", listOf("ufo_lift")) {
                val g = a.getGrandpa()
                g.enterStage()
                g.setWorldPositionXZ(a.getPaths().getPath(0).getStart())
                run(g, GrandpaScript().also { it.setSubject(g); it.setupForUfo() })()
            }
        )
        for ((command, clips, start) in rows) {
            assertEquals(clips, live(start()), command)
            assertFalse(a.getUfo().isOnStage, command)
        }
    }

    @Test
    fun `route 4 skis rightward on the road, beware_road up while it passes`() {
        val t = a.getTractor()
        t.runScript(TractorScript().apply { setRoute(4) })
        assertEquals(listOf("drive_ski"), live(t) { assertEquals(t.isOnStage, a.signals.has("beware_road")) })
        assertEquals(Terrain.Level.ROAD to Direction.RIGHT, t.layer to t.direction)
    }

    @Test
    fun `for the dog the UFO comes over it, beams till it is gone, then leaves`() {
        val dog = a.getDog().apply { enterStage(); worldX = 100f }
        val ufo = a.getUfo().apply { beginActivity("dogUfoAbduction") }
        val arrived = ufo.createArrival()
        while (!arrived()) a.tick(100)
        a.tick(5000)
        assertEquals(100f to "beam", ufo.worldX to ufo.spineView().animation)
        assertTrue(ufo.isBusy())
        dog.leaveStage()
        live(ufo)
        assertFalse(ufo.isBusy())
    }
}
