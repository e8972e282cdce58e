/*
 * A creature of the given arena, built with the string witch and nothing added.
 */
package village.witch

import creature.Creature
import stage.Arena

class Witch(arena: Arena) : Creature(arena, "witch")
