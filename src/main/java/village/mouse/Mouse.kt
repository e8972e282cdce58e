package village.mouse

import creature.Creature
import creature.CreatureScript

class Mouse(mice: Mice) : Creature(mice.arena, "mouse")

class MouseScript(private val hole: Float) : CreatureScript()
