package village.newyear

import creature.CreatureScript

class MorozScript : CreatureScript() {
    fun setArriving(arriving: Boolean) {
    }
}

class SantaScript : CreatureScript() {
    fun setArriving(arriving: Boolean) {
    }
}
