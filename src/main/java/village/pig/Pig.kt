/*
 * The pig's life script idles by digging or oinking between strolls.
 */
package village.pig

import creature.Creature
import stage.Arena
import village.move.LifeScript

class Pig(arena: Arena) : Creature(arena, "pig") {
    override fun createLifeScript() = LifeScript("dig", "oink")
}
