package village.grandpa

import creature.Creature
import stage.Actor
import stage.Arena

class Grandpa(arena: Arena) : Creature(arena, "grandpa") {
    /** What grandpa is doing with another creature, if anything. */
    var interaction: Any? = null
    private val prop = Actor(arena)

    fun applyHumanSkin() {
    }

    fun setOutfit(outfit: String) {
    }

    fun getProp(): Actor = prop
}
