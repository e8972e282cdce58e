/*
 * Takes the dog out of the kennel as a script that cannot be interrupted. After the exit
 * animation, the action returns the dog to the ground layer. It then shifts the dog 18 along its
 * direction sign and resets its pose.
 */
package app.kennel.script

import village.dog.VillageScript

class KennelOutScript : VillageScript("ScriptKennelOut") {
    init {
        setUninterruptible(true)
    }

    override fun doStart() {
        playAnimation("kennel/out_left")
        runAction {
            dog().setLayer(landscape().ground().groundLayerId())
            dog().setWorldX(dog().getWorldX() + dog().getDirectionSign() * 18.0f)
            dog().resetPose()
        }
        requestFinish()
    }
}
