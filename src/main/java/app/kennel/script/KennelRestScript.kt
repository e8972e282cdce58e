/*
 * Lets the dog rest in the kennel, and plays a rest-end animation on exit. Start plays the
 * rest-start animation unless resumed, and goes straight into rest-sleep at sleep time. Each step
 * finishes at 40% odds or whenever precipitation is falling. Otherwise it enters rest-sleep at
 * sleep time or plays a random indexed rest idle.
 */
package app.kennel.script

import app.text.IndexedNames
import kotlin.random.Random
import village.dog.VillageScript

class KennelRestScript : VillageScript("ScriptKennelSleep") {
    private var resumed = false
    private var restStarted = false

    override fun doExit() {
        playAnimation("kennel/rest/rest_end")
    }

    override fun doNextStep() {
        restStarted = true
        val random = Random.Default
        if (random.nextFloat() < 0.4f) {
            requestFinish()
        } else if (landscapeView().getContext().weather().current.precipitation.isFalling()) {
            requestFinish()
        } else if (dog().isSleepTime()) {
            val script = KennelRestSleepScript()
            script.setResumed(resumed)
            // Passing the resumed flag on lets an already-resting dog skip the rest-sleep start
            // animation too.
            runSubScript(script)
        } else {
            playAnimation(restIdleAnimations.random(random))
        }
    }

    override fun doStart() {
        if (!resumed) {
            playAnimation("kennel/rest/rest_start")
        }
        if (dog().isSleepTime()) {
            val script = KennelRestSleepScript()
            script.setResumed(resumed)
            runSubScript(script)
        }
    }

    // Skips the start animation when the dog is already resting.
    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    companion object {
        private val restIdleAnimations = IndexedNames.create("kennel/rest/idle_", 4, 1)
    }
}
