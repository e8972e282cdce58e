/*
 * Defines the bird critter, whose motion switches from hopping to flying on takeOff, and its visit
 * script of landing, two pecks and taking off.
 */
package village.bird

import village.move.Critter
import village.move.VisitScript

/** A bird of the kind it is named after; it comes from an edge, hopping until it takes off. */
class Bird(birds: Birds, name: String) : Critter(birds.arena, name, "hop", true) {
    fun takeOff() {
        motion = "fly"
    }
}

/** The bird flies in, lands, pecks and flies off. */
class BirdScript : VisitScript(1, "land", "peck", "peck", "takeoff")
