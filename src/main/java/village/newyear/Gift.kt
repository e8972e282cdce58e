package village.newyear

import stage.Actor
import stage.Arena

class Gift(arena: Arena) : Actor(arena) {
    enum class State { WAITING_FOR_UNWRAP }

    private var state = State.WAITING_FOR_UNWRAP
    private var slot = -1

    fun setState(state: State) {
        this.state = state
    }

    fun setSlot(slot: Int) {
        this.slot = slot
    }

    fun getSlot(): Int = slot
}
