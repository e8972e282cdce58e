package village.grandpa

import creature.CreatureScript
import creature.Terrain

class SledScript : CreatureScript() {
    private var level = Terrain.Level.defaultLevel()

    fun setLevel(level: Terrain.Level) {
        this.level = level
    }
}
