package village.visitor

import creature.Creature
import creature.CreatureScript
import stage.Arena

class VisitorHost(val arena: Arena) {
    private val visitor = Creature(arena, "visitor")

    fun getVisitor(): Creature = visitor
}

class VisitorScript : CreatureScript()
