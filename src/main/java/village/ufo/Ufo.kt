package village.ufo

import creature.Creature
import stage.Arena

class Ufo(arena: Arena) : Creature(arena, "ufo") {
    /** How eager the UFO is to take a creature; 1 is the usual. */
    var activityLevel = 1f
    private var activity: String? = null

    fun isBusy(): Boolean = activity != null

    fun beginActivity(id: String) {
        activity = id
    }

    /** The UFO's arrival: true once it has come. */
    fun createArrival(): () -> Boolean = { true }
}
