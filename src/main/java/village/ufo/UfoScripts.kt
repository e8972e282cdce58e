package village.ufo

import creature.CreatureScript

class UfoAlienScript : CreatureScript()

class UfoFlightScript : CreatureScript()
