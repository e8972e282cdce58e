package village.dog

import creature.Creature
import stage.Arena

/**
 * The village dog. Its home is the kennel; from there it roams the village.
 */
class Dog(arena: Arena) : Creature(arena, "dog") {
    private var hiddenInKennel = false
    private var awakeUntil = 0L

    fun setHiddenInKennel(hidden: Boolean) {
        hiddenInKennel = hidden
    }

    fun isHiddenInKennel(): Boolean = hiddenInKennel

    /** Rain or snow is falling. */
    fun isBadWeather(): Boolean = getLandscape().getContext().weather().current.precipitation.isFalling()

    /** From 22 to 6 o'clock. */
    fun isSleepTime(): Boolean = getLandscape().getContext().hour.let { it >= 22 || it < 6 }

    /** From midnight to 4 o'clock. */
    fun isDeepSleep(): Boolean = getLandscape().getContext().hour in 0..3

    fun stayAwakeFor(ms: Long) {
        awakeUntil = arena.time + ms
    }

    fun isStayingAwake(): Boolean = arena.time < awakeUntil
}
