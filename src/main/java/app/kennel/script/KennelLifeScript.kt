/*
 * Drives the dog's idle life inside the kennel and picks which kennel sub-script runs. Start puts
 * the view on stage and the dog at the entrance. Unless the dog is staying awake, it may then
 * launch a hidden, sleep or rest sub-script, passing the resumed flag on. Each step rolls to
 * leave, hide, sleep, rest or idle. A tap either plays the tap track or leaves, and finishing
 * starts DogScript.
 */
package app.kennel.script

import geom.Direction
import house.KennelHouse
import kotlin.random.Random
import rs.lib.mp.pixi.PointerEvent
import scene.Layer
import track.Track
import util.WeightedRandom
import village.dog.DogScript
import village.dog.VillageScript

class KennelLifeScript : VillageScript("ScriptKennelLife") {
    private var resumed = false

    override fun doFinish() {
        // When the inherited justStarted flag is set, finishing does not hand off to DogScript.
        if (justStarted) {
            return
        }
        dog().runScript(DogScript())
    }

    override fun doStart() {
        if (!spineView().isOnStage()) {
            attachView()
        }
        spineView().setVisible(true)
        dog().setDirection(Direction.RIGHT)
        dog().setLayer(Layer.Kind.KENNEL.id())
        dog().setWorldPositionXZ(KennelHouse.entrancePosition())
        // While the dog is staying awake, as after a tap in the hidden or sleep scripts, start
        // launches no sub-script.
        if (!dog().isStayingAwake()) {
            if (dog().isBadWeather()) {
                val script = KennelHiddenLifeScript()
                script.setResumed(this.resumed)
                runSubScript(script)
            } else if (dog().isSleepTime()) {
                runSubScript(KennelSleepScript())
            } else if (Random.nextFloat() < 0.1f) {
                val restScript = KennelRestScript()
                restScript.setResumed(this.resumed)
                runSubScript(restScript)
            }
        }
    }

    override fun doNextStep() {
        val random = Random.Default
        // Worked odds: leaving comes first at 10%. The rest branch gets 0.9 × 0.1 = 9%, but only
        // when neither the hidden nor the sleep case applies. The extra idles then get 0.9 × 0.9 ×
        // 0.1 ≈ 8.1%.
        if (random.nextFloat() < 0.1f) {
            runSubScript(KennelOutScript())
            requestFinish()
        } else if (!dog().isStayingAwake() && dog().isBadWeather()) {
            // Unlike doStart, this passes no resumed flag, so the start animation plays.
            runSubScript(KennelHiddenLifeScript())
        } else if (dog().isSleepTime()) {
            runSubScript(KennelSleepScript())
        } else if (random.nextFloat() < 0.1f) {
            runSubScript(KennelRestScript())
        } else if (random.nextFloat() < 0.1f) {
            playAnimation(extraIdleChoice.next())
        } else {
            playAnimation(idleChoice.next())
        }
    }

    override fun doTap(e: PointerEvent) {
        trackQueue().cancel()
        if (Random.nextFloat() < 0.5f) {
            playTrack(Track(tapAnimation))
        } else {
            runSubScript(KennelOutScript())
            requestFinish()
        }
    }

    // Skips the start animation of the sub-script when the dog is already in that state.
    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    companion object {
        private val idleChoice = WeightedRandom(
            arrayOf(
                1.0f to "kennel/idle_1",
                1.0f to "kennel/idle_2",
                1.0f to "kennel/idle_3",
                0.2f to "kennel/idle_7"
            )
        )

        private val extraIdleChoice = WeightedRandom(
            arrayOf(
                1.0f to "kennel/idle_4",
                1.0f to "kennel/idle_5",
                1.0f to "kennel/idle_6",
                1.0f to "kennel/idle_8",
                1.0f to "kennel/idle_9",
                1.0f to "kennel/idle_10"
            )
        )

        private val tapAnimation = "kennel/tap"
    }
}
