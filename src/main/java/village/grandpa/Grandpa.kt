/*
 * Grandpa and grandma share Villager, whose dress-up calls only report a text line. Grandpa adds
 * an interaction slot that dog scenes set and clear, and a prop actor on the same arena.
 */
package village.grandpa

import creature.Creature
import stage.Actor
import stage.Arena

/** Grandpa or grandma: a creature that dresses up. */
open class Villager(arena: Arena, name: String) : Creature(arena, name) {
    fun applyHumanSkin() = report("skin human")

    fun setOutfit(outfit: String) = report("outfit $outfit")
}

class Grandpa(arena: Arena) : Villager(arena, "grandpa") {
    /** What grandpa is doing with another creature, if anything. */
    var interaction: Any? = null
    private val prop = Actor(arena)

    override fun createLifeScript() = GrandpaScript()

    fun getProp(): Actor = prop
}
