package village.cow

import creature.Creature
import creature.CreatureScript
import stage.Arena

class Cow(arena: Arena) : Creature(arena, "cow") {
    val width = 100f
}

class CowScript : CreatureScript() {
    fun setFromUfo(fromUfo: Boolean) {
    }
}

class CowSkateScript : CreatureScript()

class CowTestScript : CreatureScript()
