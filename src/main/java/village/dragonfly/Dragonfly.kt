package village.dragonfly

import creature.Creature
import creature.CreatureScript

class Dragonfly(dragonflies: Dragonflies) : Creature(dragonflies.arena, "dragonfly")

class DragonflyScript : CreatureScript()
