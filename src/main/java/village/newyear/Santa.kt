/*
 * A creature named santa with no behavior of its own.
 */
package village.newyear

import creature.Creature
import stage.Arena

class Santa(arena: Arena) : Creature(arena, "santa")
