/*
 * Runs kennel sleep for subclasses that supply the start, end and idle animation names. Start
 * plays the start animation unless resumed, and each step plays a random idle until sleep should
 * end. Exit plays the end animation. A tap cancels queued tracks, keeps the dog awake and
 * finishes.
 */
package app.kennel.script

import kotlin.random.Random
import rs.lib.mp.pixi.PointerEvent
import village.dog.VillageScript

abstract class KennelSleepBaseScript : VillageScript("ScriptKennelSleep") {
    abstract fun getEndAnimation(): String

    abstract fun getIdleAnimations(): Array<String>

    abstract fun getStartAnimation(): String

    override fun doExit() {
        playAnimation(getEndAnimation())
    }

    override fun doNextStep() {
        // Bad weather ends only a light sleep. In deep sleep the dog sleeps on until sleep time is
        // over.
        if (!dog().isSleepTime() || (!dog().isDeepSleep() && dog().isBadWeather())) {
            requestFinish()
        } else {
            playAnimation(getIdleAnimations().random(Random))
        }
    }

    override fun doTap(e: PointerEvent) {
        trackQueue().cancel()
        e.consumed = true
        dog().stayAwakeFor(10000L)
        requestFinish()
    }

    override fun doStart() {
        if (!resumed) {
            playAnimation(getStartAnimation())
        }
    }

    // Skips the start animation when the dog is already asleep.
    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    private var resumed = false
}
