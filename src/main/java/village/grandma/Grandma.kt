package village.grandma

import creature.Creature
import stage.Arena

class Grandma(arena: Arena) : Creature(arena, "grandma") {
    fun milkCow() {
    }

    fun applyHumanSkin() {
    }

    fun setOutfit(outfit: String) {
    }

    fun playWithClew(flags: UInt) {
    }
}
