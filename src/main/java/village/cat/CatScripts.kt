package village.cat

import app.playground.PlaygroundArena
import creature.CreatureScript

class CatScript(cat: Cat? = null) : CreatureScript() {
    fun setupForFight() {
    }
}

class CatTestScript : CreatureScript()

class CatUnderSnowScript : CreatureScript()

object CatRoof {
    class Climb(private val arena: PlaygroundArena)
}

object CatRoute {
    class Exit(private val direction: Int)
}
