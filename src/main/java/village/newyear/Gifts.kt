package village.newyear

import creature.Creature
import stage.Arena

class Gifts(val arena: Arena) {
    private val gifts = mutableListOf<Gift>()

    fun clear() = gifts.clear()

    fun add(gift: Gift) {
        gifts.add(gift)
    }

    fun slotOf(creature: Creature): Int = -1

    fun find(owner: String): Gift? = gifts.firstOrNull()
}
