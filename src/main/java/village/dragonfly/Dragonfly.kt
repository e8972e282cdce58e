/*
 * A flying critter that starts at a random edge, and its visit of two stops that hover.
 */
package village.dragonfly

import village.move.Critter
import village.move.VisitScript

class Dragonfly(dragonflies: Dragonflies) : Critter(dragonflies.arena, "dragonfly", "fly", true)

class DragonflyScript : VisitScript(2, "hover")
