/*
 * Wraps one named animation on the script's creature as a step that finishes from the animation's
 * end callback. Animation events can be forwarded to an optional sound listener.
 */
package action

import core.ScriptAction

/**
 * Plays one animation on the script's creature and ends when it ends.
 */
open class AnimAction(val animName: String) : ScriptAction() {
    private var soundListener: ((String) -> Unit)? = null

    fun setSoundListener(listener: (String) -> Unit) {
        soundListener = listener
    }

    override fun getName(): String = animName

    override fun doStart() {
        // The listener is read when each event fires, not when the animation starts, so a listener
        // set after start still gets later events.
        getScript().actor.playAnimation(animName, { event -> soundListener?.invoke(event) }) { done() }
    }
}

typealias PlayAnimAction = AnimAction
