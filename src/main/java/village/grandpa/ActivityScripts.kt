/*
 * Grandpa's activities: each ActivityScript subclass fixes its clip prefix, x and row, and
 * sometimes the idle count; there is also a ride and a test. The bench activity raises the bench
 * flag and, for the instruments, music_play. The pig chase also sends the pig running off the edge
 * ahead of grandpa.
 */
package village.grandpa

import app.playground.PlaygroundArena
import core.ScriptAction
import creature.Terrain.Level
import geom.Direction
import people.BenchFlags
import people.Human
import village.sport.SportsGround
import village.move.TestScript
import village.walk.WalkToScript

/** Where the pond is, on the road row: fishing, ducks, swimming and skating. */
const val POND_X = 650f

class SnowmanScript : ActivityScript("snowman", 150f)
class SunbatheScript : ActivityScript("sunbathe", 420f, Level.BACKYARD)
/** Variant 0 paints the view, 1 paints grandma posing, 2 the winter view. */
class ArtistScript(variant: Int) : ActivityScript("artist_$variant", -350f)
class BucketScript : ActivityScript("bucket", 300f, Level.BACKYARD)
class TambourineScript : ActivityScript("tambourine", 50f)
class ScytheScript : ActivityScript("scythe", 500f, Level.BACKYARD)
class AxeScript : ActivityScript("axe", 250f, Level.BACKYARD)
class SpadeScript : ActivityScript("spade", 450f, Level.BACKYARD)
class TreeScript : ActivityScript("tree", -470f, Level.TREE)
class MushroomScript : ActivityScript("mushroom", -550f, Level.TREE)
/**
 * Five idles instead of the default three keep him longer at the pond.
 */
class FishingScript : ActivityScript("fishing", POND_X, Level.ROAD, 5)
class IceFishingScript : ActivityScript("ice_fishing", POND_X, Level.ROAD, 5)
class DuckScript : ActivityScript("duck", POND_X, Level.ROAD)
class SwimScript : ActivityScript("swim", POND_X, Level.ROAD)
class GrandpaSkateScript : ActivityScript("figure_skate", POND_X, Level.ROAD)
class KiteScript : ActivityScript("kite", -100f)
class TurnsScript : ActivityScript("turns", 0f)
/** Variant 0 and 1 are exercises, 2 is yoga. */
class WorkoutScript(variant: Int) : ActivityScript("workout_$variant", 450f)
class PullupsScript : ActivityScript("pullups", SportsGround.BAR_X, Level.BACKYARD)
class GrandpaCupScript : ActivityScript("cup", -160f, Level.BENCH)
class GrandpaSkiScript : RideScript("ski")
class GrandpaTestScript : TestScript(*BASIC_MOVES)

/** Grandpa on the bench; kind 0 just sits, 1 plays the guitar, 2 the balalayka, 3 reads a book. */
class BenchActivityScript(kind: Int) :
    ActivityScript(listOf("bench", "guitar", "balalayka", "book")[kind], -200f, Level.BENCH, 20) {
    // kind indexes the four clip prefixes, so only 0 to 3 work. Kind 1 yields the grandpa bench
    // flag plus music_play; kind 3 yields the bench flag alone. Twenty idles keep him seated long.
    override val signals = listOf(BenchFlags.forHuman(Human.GRANDPA)) + if (kind == 1 || kind == 2) listOf("music_play") else listOf()
}

/** The pig runs off ahead, grandpa runs after it to the middle, gets his breath back, gives up. */
class PigChaseScript : ActivityScript("pig_chase", 0f) {
    override fun onScriptStart() {
        // super runs first, so grandpa's queue is built before the pig is placed and launched.
        super.onScriptStart()
        val pig = (actor.getArena() as PlaygroundArena).getPig()
        pig.setLayer(level)
        // The pig faces the way grandpa will go. With x = 0 and grandpa at -300, it faces right
        // and, through directionSign, starts 150 units ahead of him.
        pig.direction = if (x > actor.worldX) Direction.RIGHT else Direction.LEFT
        pig.worldX = actor.worldX + pig.directionSign * 150f
        pig.launchScript(WalkToScript(pig.getEdgeX(pig.direction)).setRun(true).setLeave(true))
    }

    override fun approach(): ScriptAction = WalkToScript(x).setRun(true)
}
