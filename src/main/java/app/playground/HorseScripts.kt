package app.playground

import creature.CreatureScript

class HorseScript : CreatureScript()

class HorseTestScript : CreatureScript()
