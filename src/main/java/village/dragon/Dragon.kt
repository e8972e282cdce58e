package village.dragon

import creature.Creature
import creature.CreatureScript
import stage.Arena

class Dragon(arena: Arena) : Creature(arena, "dragon") {
    fun setSkin(skin: String) {
    }
}

class DragonScript : CreatureScript()
