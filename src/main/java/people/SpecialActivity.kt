/*
 * Defines the activity at the kennel door. Its script is one step that asks the creature's current
 * top-level script, if that is a DogScript, to schedule a greeting, and then ends at once.
 */
package people

import core.ScriptAction
import house.KennelHouse
import landscape.Location.Place
import stage.ScriptActivity
import village.dog.DogScript

/** Goes to the kennel door, then greets or wanders off as the dog's life decides. */
class SpecialActivity : ScriptActivity(KennelHouse.ENTRANCE_X, Place.ABOVE_ROAD) {
    override fun createScript(): ScriptAction = object : ScriptAction() {
        override fun doStart() {
            (getScript().actor.script as? DogScript)?.scheduleGreet()
            done()
        }
    }
}
