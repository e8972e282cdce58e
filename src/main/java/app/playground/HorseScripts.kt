package app.playground

import creature.CreatureScript

class HorseScript : CreatureScript()

class HorseCartScript : CreatureScript() {
    fun startLoaded() {
    }
}

class HorseTestScript : CreatureScript()
