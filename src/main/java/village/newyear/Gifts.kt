/*
 * Tracks the gifts on stage: add puts each gift on stage and clear takes them all off. Villager
 * names map to slots by their index in the owner list, so grandpa is 0 and grandma is 1.
 */
package village.newyear

import creature.Creature
import stage.Arena

/** The gifts under the tree, one slot for each villager who gets one. */
class Gifts(val arena: Arena) {
    private val gifts = mutableListOf<Gift>()

    fun clear() {
        gifts.forEach { it.leaveStage() }
        gifts.clear()
    }

    /** Puts the gift on stage. */
    fun add(gift: Gift) {
        gifts.add(gift)
        gift.enterStage()
    }

    /** The villager's slot, or -1. */
    fun slotOf(creature: Creature): Int = OWNERS.indexOf(creature.name)

    fun find(owner: String): Gift? = gifts.firstOrNull { it.getSlot() == OWNERS.indexOf(owner) }

    companion object {
        private val OWNERS = listOf("grandpa", "grandma")
    }
}
