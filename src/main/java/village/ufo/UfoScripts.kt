/*
 * Two UFO visits built on VisitScript: one only flies across, and one stops at the arena's UFO
 * spot to play its landing and alien clips.
 */
package village.ufo

import app.playground.PlaygroundArena
import village.visitor.VisitScript

/** The UFO lands at its spot, an alien comes out, looks about and goes back, and it flies off. */
class UfoAlienScript : VisitScript("fly", "land", "alien_out", "alien_look", "alien_in", "take_off") {
    override fun stopX(): Float = (actor.arena as PlaygroundArena).getSpots().getUfoSpot().x
}

/** The UFO flies over. */
class UfoFlightScript : VisitScript("fly")
