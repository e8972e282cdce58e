/*
 * The villagers' life script reports each queued creature script by name at start. When nothing is
 * queued, it brings the person in at a random x in [-400, 400) and idles once there. goHome
 * appends a walk to the house spot with no idles, then a stage exit.
 */
package village.grandpa

import action.ActionStep
import action.AnimAction
import creature.CreatureScript
import creature.Terrain.Level
import kotlin.random.Random
import village.walk.WalkToScript

/**
 * The life script of grandpa or grandma: it runs what is queued; with nothing queued the person
 * comes in if away and strolls a little. Then the person goes off.
 */
open class LifeScript : CreatureScript() {
    override fun onScriptStart() {
        actions.filterIsInstance<CreatureScript>().forEach { actor.report("runs " + it.getName()) }
        if (actions.isEmpty()) {
            val x = Random.nextInt(-400, 400).toFloat()
            actor.comeIn(x)
            add(WalkToScript(x))
            add(AnimAction("idle"))
        }
    }

    /** The person goes back into the house. */
    fun goHome() {
        add(ActivityScript("home", 300f, Level.BACKYARD, 0))
        add(ActionStep { actor.leaveStage() })
    }
}

/** Grandpa's life script. */
class GrandpaScript : LifeScript()
