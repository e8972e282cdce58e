/*
 * A creature of the given arena, built with the string baba_yaga and nothing added.
 */
package village.witch

import creature.Creature
import stage.Arena

class BabaYaga(arena: Arena) : Creature(arena, "baba_yaga")
