/*
 * Dog scripts with no state beyond an item: the snow clip, digging up an item at the middle of its
 * row, and a test reel.
 */
package village.dog

import village.move.ClipScript
import village.move.MoveScript
import village.move.TestScript

/** Under the snow, the dog pops out and shakes it off. */
class DogUnderSnowScript : ClipScript("snow/idle", "snow/out", "shake")

/** The dog goes to the middle of its row and digs up the item there. */
class DogDigScript : MoveScript() {
    private var item = "bone"

    fun setItem(item: String) {
        this.item = item
    }

    override fun onScriptStart() {
        moveTo(actor.getLayerSpan().getMiddle())
        // The item picks the last clip: setItem("coin") plays dig/coin. Set it before the script
        // starts, since the name is built here.
        play("dig/start", "dig/idle", "dig/$item")
    }
}

class DogTestScript : TestScript("walk", "run", "sit", "lie", "bark", "snow/out", "shake", "dig/start", "dig/idle")
