/*
 * Wraps a part in a step script. It reserves the actor for the script's tag at start and, at the
 * end, releases it only if the actor is still reserved for that tag.
 */
package village.people

import core.ScriptAction
import village.together.Scene
import village.walk.StepScript

/**
 * Runs one person's part of a scene (or a part such as unwrapping a gift); the person is reserved
 * for the tag while it runs, and a synchronized part keeps step with the other parts of its scene.
 */
class PartScript(private val part: ScriptAction) : StepScript(part) {
    fun setSynchronized(synchronized: Boolean) {
        (part as? Scene.Part)?.synchronized = synchronized
    }

    override fun onScriptStart() {
        tag?.let { actor.reserve(it) }
        super.onScriptStart()
    }

    override fun onScriptEnd() {
        tag?.let { if (actor.isReservedFor(it)) actor.release() }
    }
}
