package village.bunny

import creature.Creature
import creature.CreatureScript

class Bunny(bunnies: Bunnies) : Creature(bunnies.arena, "bunny") {
    fun setHoliday(holiday: Boolean) {
    }

    fun placeRandomly() {
    }
}

class BunnyScript : CreatureScript()
