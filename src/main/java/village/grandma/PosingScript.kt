package village.grandma

import creature.CreatureScript

class PosingScript : CreatureScript()
