/*
 * Makes the horse a creature named "horse" whose life script is a HorseScript.
 */
package app.playground

import creature.Creature
import stage.Arena

class Horse(arena: Arena) : Creature(arena, "horse") {
    override fun createLifeScript() = HorseScript()
}
