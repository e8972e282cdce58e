package village.dragon

import creature.Creature
import stage.Arena

class Dragon(arena: Arena) : Creature(arena, "dragon")
