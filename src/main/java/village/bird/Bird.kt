package village.bird

import creature.Creature
import creature.CreatureScript

class Bird(birds: Birds, name: String) : Creature(birds.arena, name) {
    fun takeOff() {
    }
}

class BirdScript : CreatureScript()
