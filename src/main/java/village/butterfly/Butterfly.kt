package village.butterfly

import creature.Creature
import creature.CreatureScript

class Butterfly(butterflies: Butterflies, val kind: Kind) : Creature(butterflies.arena, "butterfly") {
    enum class Kind { BUTTERFLY, MOTH, FIREFLY }

    fun placeRandomly() {
    }
}

class ButterflyScript : CreatureScript()
