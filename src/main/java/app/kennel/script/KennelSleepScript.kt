/*
 * Supplies the plain kennel sleep animations to KennelSleepBaseScript. It has only one idle, so
 * every step repeats the same one.
 */
package app.kennel.script

class KennelSleepScript : KennelSleepBaseScript() {
    override fun getIdleAnimations(): Array<String> {
        return sleepIdleAnimations
    }

    override fun getStartAnimation(): String {
        return "kennel/sleep/start"
    }

    override fun getEndAnimation(): String {
        return "kennel/sleep/end"
    }

    companion object {
        private val sleepIdleAnimations = arrayOf("kennel/sleep/sleep_idle_1")
    }
}
