package village.stork

import creature.Creature
import creature.CreatureScript
import stage.Arena

class Stork(val arena: Arena) {
    class Flyer(arena: Arena, name: String) : Creature(arena, name) {
        fun start() {
        }
    }

    private val main = Flyer(arena, "stork")
    private val first = Flyer(arena, "stork1")
    private val second = Flyer(arena, "stork2")

    fun getMainActor(): Flyer = main

    fun getFirstActor(): Flyer = first

    fun getSecondActor(): Flyer = second
}

class StorkBabyScript(private val fromStart: Boolean) : CreatureScript()

class StorkFlightScript(private val stork: Stork) : CreatureScript()

class StorkSecondScript(private val stork: Stork) : CreatureScript()
