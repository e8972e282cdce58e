package app.playground

import creature.CreatureScript

class HorseCartScript : CreatureScript() {
    fun startLoaded() {
    }
}
