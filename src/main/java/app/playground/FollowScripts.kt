/*
 * Keeps the dog answering grandpa while a scene lasts. Each FollowScript waits until grandpa has
 * an interaction pending or his scene has changed, then makes one attempt. If the dog's script
 * accepts the activity, grandpa's interaction is cleared, and the queued play plus a fresh
 * FollowScript are moved to the front of the dog's queue, so the watch starts again after the
 * play. If the scene changed or the offer is refused, nothing is queued, and this script's empty
 * queue ends it.
 */
package app.playground

import action.ActionStep
import action.WaitAction
import creature.CreatureScript
import stage.ActivityResult
import village.dog.DogScript

/**
 * Keeps the dog in grandpa's scene: whenever grandpa holds something out to it (his interaction),
 * the dog's script takes it on (acceptActivity) and, once done, follows on, until the scene ends.
 */
open class FollowScript(flags: UInt, private val scene: PlaygroundScene, private val activity: String) : CreatureScript() {
    init {
        setFlags(flags)
    }

    override fun onScriptStart() {
        val grandpa = scene.getGrandpa()
        // The scene is captured once, so a later change of grandpa's scene releases the wait.
        val game = grandpa.scene
        add(WaitAction { grandpa.interaction != null || grandpa.scene !== game })
        add(ActionStep {
            // This step runs inside the FollowScript, whose own script is expected to be the dog's
            // DogScript. The cast fails for any other script.
            val dogScript = getScript() as DogScript
            if (grandpa.interaction != null && dogScript.acceptActivity(activity) == ActivityResult.ACCEPT) {
                grandpa.interaction = null
                // The play is queued last; it comes first, then this follows on, before what waited.
                val play = dogScript.actions.removeAt(dogScript.actions.lastIndex)
                // The follow-up gets the same flags, scene and activity, so the chain behaves the
                // same on every round.
                dogScript.actions.insertAll(0, listOf(play, FollowScript(flags, scene, activity)))
            }
        })
    }
}

/**
 * The three subclasses add no behaviour. Code can tell them apart only by their class.
 */
class StickFollowScript(flags: UInt, scene: PlaygroundScene, tag: String) : FollowScript(flags, scene, tag)

class SugarFollowScript(flags: UInt, scene: PlaygroundScene, tag: String) : FollowScript(flags, scene, tag)

class SausageFollowScript(flags: UInt, scene: PlaygroundScene, tag: String) : FollowScript(flags, scene, tag)
