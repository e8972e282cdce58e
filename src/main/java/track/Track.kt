/*
 * An AnimAction carrying one extra flag that only setFreezeOnEnd can change.
 */
package track

import action.AnimAction

/**
 * An animation queued on a script's track; freezeOnEnd keeps its last frame shown.
 */
open class Track(name: String) : AnimAction(name) {
    var freezeOnEnd = false
        private set

    fun setFreezeOnEnd(freeze: Boolean) {
        freezeOnEnd = freeze
    }
}
