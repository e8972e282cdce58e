package village.pig

import creature.CreatureScript

class PigRocketScript : CreatureScript()

class PigTestScript : CreatureScript()
