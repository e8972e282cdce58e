package village.cow

import creature.Creature
import stage.Arena

class Cow(arena: Arena) : Creature(arena, "cow")
