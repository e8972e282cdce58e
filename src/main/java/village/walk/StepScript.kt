package village.walk

import core.ScriptAction
import creature.CreatureScript

class StepScript(private val part: ScriptAction) : CreatureScript()
