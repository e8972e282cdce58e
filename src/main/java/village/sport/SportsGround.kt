package village.sport

import stage.Actor
import stage.Arena

class SportsGround(val arena: Arena) {
    private val bar = Actor(arena)

    fun getBar(): Actor = bar
}
