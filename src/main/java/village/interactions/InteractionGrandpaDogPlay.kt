/*
 * Holds the x, row and animation for the dog's play. The inner activity, bound to one instance,
 * reads them and plays that animation as its script.
 */
package village.interactions

import action.AnimAction
import core.ScriptAction
import landscape.Location.Place
import stage.ScriptActivity

/** Grandpa plays with the dog: the dog goes to x on the place's row and plays the animation there. */
class InteractionGrandpaDogPlay(val x: Float, val place: Place, val animation: String = "play") {
    inner class DogPlayActivity : ScriptActivity(x, place) {
        override fun createScript(): ScriptAction = AnimAction(animation)
    }
}
