package village.grandpa

import creature.CreatureScript

/**
 * Grandpa's life script.
 */
class GrandpaScript : CreatureScript() {
    /** Grandpa goes back into his house. */
    fun goHome() {
    }
}
