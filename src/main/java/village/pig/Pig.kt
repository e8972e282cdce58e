package village.pig

import creature.Creature
import stage.Arena

class Pig(arena: Arena) : Creature(arena, "pig")
