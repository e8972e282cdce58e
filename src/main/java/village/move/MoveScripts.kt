package village.move

import creature.CreatureScript

class GaitScript(private val gait: String) : CreatureScript()

class GoToScript(private val target: Any) : CreatureScript()
