/*
 * A gift actor named gift, holding a state and a slot. The slot stays -1 until setSlot assigns a
 * villager.
 */
package village.newyear

import stage.Actor
import stage.Arena

/** A wrapped gift under the tree for one of the villagers (its slot). */
class Gift(arena: Arena) : Actor(arena) {
    enum class State { WAITING_FOR_UNWRAP }

    private var state = State.WAITING_FOR_UNWRAP
    private var slot = -1

    init {
        setName("gift")
    }

    fun setState(state: State) {
        this.state = state
    }

    fun setSlot(slot: Int) {
        this.slot = slot
    }

    fun getSlot(): Int = slot
}
