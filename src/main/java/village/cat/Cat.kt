/*
 * A creature named cat whose life runs CatScript.
 */
package village.cat

import creature.Creature
import stage.Arena

class Cat(arena: Arena) : Creature(arena, "cat") {
    override fun createLifeScript() = CatScript()
}
