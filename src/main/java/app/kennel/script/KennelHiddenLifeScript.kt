/*
 * Keeps the dog hidden inside the kennel while bad weather lasts. Start plays an entry animation
 * unless resumed, then marks the dog hidden. Each step finishes once the weather clears, or else
 * plays a weighted idle. Exit plays the end animation, and finishing unhides the dog.
 */
package app.kennel.script

import rs.lib.mp.pixi.PointerEvent
import util.WeightedRandom
import village.dog.VillageScript

class KennelHiddenLifeScript : VillageScript("ScriptKennelHiddenLife") {
    private var resumed = false

    override fun doFinish() {
        dog().setHiddenInKennel(false)
    }

    override fun doStart() {
        if (!this.resumed) {
            playAnimation("kennel/bad_weather/start")
        }
        runAction {
            dog().setHiddenInKennel(true)
        }
    }

    override fun doNextStep() {
        if (!dog().isBadWeather()) {
            requestFinish()
        } else {
            playAnimation(badWeatherIdle.next())
        }
    }

    override fun doExit() {
        playAnimation("kennel/bad_weather/end")
    }

    override fun doTap(e: PointerEvent) {
        trackQueue().cancel()
        e.consumed = true
        // The stay-awake call makes KennelLifeScript skip its weather and sleep sub-scripts after
        // this finish, so the tap is not undone at once.
        dog().stayAwakeFor(10000L)
        requestFinish()
    }

    // Skips the start animation when the dog is already in this state.
    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    companion object {
        private val badWeatherIdle = WeightedRandom(
            arrayOf(
                1.0f to "kennel/bad_weather/idle_1",
                0.1f to "kennel/bad_weather/idle_2",
                0.02f to "kennel/bad_weather/idle_3"
            )
        )
    }
}
