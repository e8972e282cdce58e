/*
 * A creature named moroz with no behavior of its own.
 */
package village.newyear

import creature.Creature
import stage.Arena

class Moroz(arena: Arena) : Creature(arena, "moroz")
