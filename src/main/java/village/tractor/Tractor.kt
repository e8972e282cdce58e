package village.tractor

import creature.Creature
import creature.CreatureScript
import stage.Arena

class Tractor(arena: Arena) : Creature(arena, "tractor")

class TractorScript : CreatureScript() {
    fun setRoute(route: Int) {
    }
}
