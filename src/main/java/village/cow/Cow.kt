/*
 * The cow creature with its life script, a skating script and a test reel of clips.
 */
package village.cow

import creature.Creature
import stage.Arena
import village.move.LifeScript
import village.move.MoveScript
import village.move.TestScript

class Cow(arena: Arena) : Creature(arena, "cow") {
    val width = 100f

    override fun createLifeScript() = CowScript()
}

/** The cow's life. */
class CowScript : LifeScript("graze", "moo", "chew") {
    /** Brought on for the UFO: it takes the cow. */
    fun setFromUfo(fromUfo: Boolean) {
        // Passing false leaves the script unchanged.
        if (fromUfo) setupForUfo()
    }
}

/** On the ice: the cow glides off, spins, jumps and stops. */
class CowSkateScript : MoveScript() {
    override fun onScriptStart() {
        // Glides to whatever x randomX gives, then plays spin, jump and end in order.
        moveTo(randomX(), "skate/glide")
        play("skate/spin", "skate/jump", "skate/end")
    }
}

class CowTestScript : TestScript("walk", "graze", "moo", "chew", "skate/glide", "skate/spin", "skate/jump", "skate/end")
