package village.dog

import creature.CreatureScript

class DogUnderSnowScript : CreatureScript()

class DogDigScript : CreatureScript() {
    fun setItem(item: String) {
    }
}

class DogTestScript : CreatureScript()
