/*
 * Grandma's activities: each one fixes the clip prefix, spot and row of a shared activity or ride
 * script, and her test script plays the basic moves.
 */
package village.grandma

import creature.Terrain.Level
import village.grandpa.ActivityScript
import village.grandpa.BASIC_MOVES
import village.grandpa.POND_X
import village.grandpa.RideScript
import village.move.TestScript

class GrandmaCupScript : ActivityScript("cup", -240f, Level.BENCH)
class GrandmaSkateScript : ActivityScript("figure_skate", POND_X, Level.ROAD)
class GrandmaSkiScript : RideScript("ski")
class GrandmaTestScript : TestScript(*BASIC_MOVES)
class GrandmaYogaScript : ActivityScript("yoga", 400f)
