/*
 * Has the UFO take the script's creature: it starts the UFO's abduct activity on it, waits for the
 * arrival, plays the lift clip, then resets the creature.
 */
package village.ufo

import action.ActionStep
import action.AnimAction
import action.WaitAction
import app.playground.PlaygroundArena
import creature.CreatureScript

/**
 * The UFO comes over the script's creature and takes it: it is lifted and its life ends (reset).
 */
class UfoAbductScript : CreatureScript() {
    override fun onScriptStart() {
        val ufo = (actor.arena as PlaygroundArena).getUfo()
        ufo.beginActivity("abduct", actor)
        // The lift is queued after this wait, so it plays only once the UFO has arrived.
        add(WaitAction(ufo.createArrival()))
        add(AnimAction("ufo_lift"))
        add(ActionStep { actor.reset() })
    }
}
