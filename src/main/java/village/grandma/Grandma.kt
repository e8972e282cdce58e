/*
 * Grandma is a villager whose life script is GrandmaScript, with shortcuts that run milking and
 * clew play. At script start, milking resets the playground cow and puts it on stage beside her
 * spot, before her own walk is queued. When the script ends, the cow goes back to its own life.
 */
package village.grandma

import app.playground.PlaygroundArena
import creature.Terrain.Level
import stage.Arena
import village.cow.Cow
import village.grandpa.ActivityScript
import village.grandpa.Villager

class Grandma(arena: Arena) : Villager(arena, "grandma") {
    override fun createLifeScript() = GrandmaScript()

    fun milkCow() = runActivity(MilkScript((arena as PlaygroundArena).getCow()))

    fun playWithClew(flags: UInt) = runActivity(ActivityScript("clew", -150f).apply { setFlags(flags) })
}

/** The cow is brought to the shed, grandma milks her, then the cow goes on with her life. */
class MilkScript(private val cow: Cow) : ActivityScript("milk", 350f, Level.BACKYARD) {
    override fun onScriptStart() {
        cow.reset()
        cow.setLayer(level)
        // With x = 350, the cow stands at 430, just right of grandma's spot.
        cow.worldX = x + 80f
        cow.enterStage()
        super.onScriptStart()
    }

    override fun onScriptEnd() = cow.play()
}
