package village.grandma

import creature.Creature
import stage.Arena

class Grandma(arena: Arena) : Creature(arena, "grandma")
