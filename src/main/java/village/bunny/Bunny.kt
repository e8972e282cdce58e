/*
 * A hopping critter with a holiday flag, and a visit script that brings it on stage before any
 * clip plays.
 */
package village.bunny

import village.move.Critter
import village.move.VisitScript

class Bunny(bunnies: Bunnies) : Critter(bunnies.arena, "bunny", "hop") {
    /** The Easter bunny, which leaves an egg. */
    var holiday = false
        private set

    fun setHoliday(holiday: Boolean) {
        this.holiday = holiday
    }
}

/** The bunny shows up where it was put, leaves its egg at Easter, hops about and off. */
class BunnyScript : VisitScript(2, "sniff") {
    override fun onScriptStart() {
        actor.enterStage()
        // The egg clip is queued before the base visit steps, so at Easter it plays first; the
        // cast requires the actor to be a Bunny.
        if ((actor as Bunny).holiday) play("easter/egg")
        super.onScriptStart()
    }
}
