/*
 * Checks the animal commands through typed input: each row's events must appear in the log in the
 * listed order, the horse must use all its gaits, the dog and the cow must start where the command
 * puts them, and butterflies count as moths from 21 through 5 o'clock. Each run uses a new arena.
 */
package village.move

import app.playground.PlaygroundArena
import app.playground.type
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test
import village.butterfly.Butterflies

class AnimalCommandsTest {
    /** Types the lines into the start program; returns the arena and what it printed. */
    private fun run(vararg lines: String): Pair<PlaygroundArena, String> = PlaygroundArena().let { it to it.type(*lines) }

    @Test
    fun eachCommandBringsItsAnimalsOnAndRunsTheirScripts() {
        // lines typed | what must be seen, in this order (regexes)
        val rows = """
            animal dog_under_snow|dog runs DogScript;dog anim snow/out x=-?750 ABOVE_ROAD;dog anim shake
            animal bone|dog anim dig/start x=0 ABOVE_ROAD;dog anim dig/(bone|dinoSkull|helmet|chest)
            test #test_dog|dog runs DogTestScript;dog anim bark x=0;dog leaves
            animal cat|cat runs CatScript;cat enters x=-?800;cat anim (sit|wash|stretch);cat leaves
            animal cat_under_snow|cat anim snow/out x=-?750 ABOVE_ROAD;cat anim shake;cat leaves
            animal cat_roof|cat anim roof/climb x=350;cat anim roof/down;cat leaves
            animal cat_boots|cat runs CatScript;cat anim walk;cat leaves
            animal @cat_fight|cat2 enters x=-800 ABOVE_ROAD;cat anim hiss x=400;cat2 anim fight x=280;cat2 leaves
            animal @ufo_cat|cat runs CatScript;cat leaves
            test #test_cat|cat runs CatTestScript;cat anim hiss x=0;cat leaves
            animal cow_figure_skate|cow anim skate/glide;cow anim skate/spin;cow leaves
            animal @ufo_cow|cow runs CowScript;cow leaves
            test #test_cow|cow runs CowTestScript;cow anim moo x=0;cow leaves
            animal horse|horse enters x=0 ROAD;horse leaves
            animal horse_run|horse enters x=-?800 ROAD;horse anim (run|trot|canter);horse leaves
            test #test_horse|horse runs HorseTestScript;horse anim canter x=0;horse leaves
            animal rocket|pig anim rocket/launch;pig anim rocket/fly;pig leaves
            test #test_pig|pig runs PigTestScript;pig anim oink x=0;pig leaves
            animal sparrow|(sparrow|nuthatch|tit|bullfinch) enters x=-?800;\w+ anim fly;\w+ anim land;\w+ anim peck;\w+ leaves
            animal pigeon|pigeon anim land;pigeon anim peck;pigeon leaves
            animal crow|(crow|magpie) anim peck;(crow|magpie) leaves
            hour 12,animal @butterfly|butterfly anim flutter;butterfly anim sit;butterfly leaves
            hour 23,animal @butterfly|moth anim sit;moth leaves
            animal @firefly|firefly anim sit;firefly leaves
            animal @bug|bug enters x=-?800;bug anim crawl;bug anim idle;bug leaves
            animal dragonfly|dragonfly enters x=-?800;dragonfly anim hover;dragonfly leaves
            animal mouse|mouse enters x=300 BACKYARD;mouse anim hole/out;mouse anim sniff;mouse anim hole/in x=300;mouse leaves
            animal @bunny_easter|bunny enters;bunny anim easter/egg;bunny anim hop;bunny leaves
            animal stork|stork anim nest/idle x=-200;stork1 anim land x=-200;stork1 anim clatter;stork1 leaves
            animal stork|stork2 enters x=-?800;stork2 anim circle x=-200;stork2 leaves
            animal @stork_baby|stork1 enters x=-?800;stork1 anim fly_baby;stork1 anim drop_baby x=350;stork1 leaves
        """.trimIndent().lines()
        for (row in rows) {
            // The limit of 2 splits only at the first bar, so alternations like
            // dig/(bone|dinoSkull|...) stay whole, and commas in the first cell give several typed
            // lines.
            val (lines, seen) = row.split("|", limit = 2)
            // Waiting 120 s gives the animals time to come, act and go.
            val out = run(*lines.split(",").toTypedArray(), "wait 120").second
            var from = 0
            for (step in seen.split(";")) {
                // Each event must follow a digit and a space and is searched from where the
                // previous match ended, so the events must appear in the listed order.
                val match = Regex("\\d $step").find(out, from)
                assertNotNull(match, "$lines: no '$step' after char $from in\n$out")
                from = match.range.last
            }
        }
    }

    @Test
    fun theHorseRunsInEachOfItsGaits() {
        // The gait is random per run, so 30 one-second runs must show all three.
        val gaits = (1..30).map { Regex("horse anim (\\w+)").find(run("animal horse_run", "wait 1").second)!!.groupValues[1] }
        assertEquals(setOf("run", "trot", "canter"), gaits.toSet())
    }

    @Test
    fun theDogAndTheCowStartWhereTheCommandPutsThem() {
        // 50 inside the edge it comes from, facing in.
        val dog = run("animal dog_under_snow").first.getDog()
        // A sign of 1 expects x -750, and a sign of -1 expects x 750.
        assertEquals(-750f * dog.directionSign, dog.worldX)
        // 40 behind the middle of its row, where it then digs.
        val digger = run("animal bone").first.getDog()
        // A sign of 1 expects x -40, and a sign of -1 expects x 40.
        assertEquals(-40f * digger.directionSign, digger.worldX)
        // From x 0, facing left, 200 to 400 on, and off the stage.
        val cow = run("animal cow", "wait 10").first.getCow()
        assertTrue(cow.worldX in -400f..-200f, "cow at ${cow.worldX}")
        assertFalse(cow.isOnStage())
    }

    @Test
    fun butterfliesAreMothsAtNight() {
        val arena = PlaygroundArena()
        val butterflies = Butterflies(arena)
        // The filter sets the hour before each isNight call, so it leaves the context at hour 23
        // after the loop.
        val night = (0..23).filter {
            arena.context.hour = it
            butterflies.isNight()
        }
        assertEquals((0..5) + (21..23), night)
    }
}
