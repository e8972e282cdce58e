package village.tractor

import creature.Creature
import stage.Arena

class Tractor(arena: Arena) : Creature(arena, "tractor")
