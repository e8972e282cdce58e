package village.witch

import creature.CreatureScript

class WitchScript : CreatureScript()

class BabaYagaScript : CreatureScript()
