/*
 * Moves the dog into the kennel. The entry track freezes on its last frame, and the queued action
 * then places the dog at the kennel entrance on the kennel layer, facing right. A second animation
 * follows, and finishing hands control to KennelLifeScript.
 */
package app.kennel.script

import geom.Direction
import house.KennelHouse
import scene.Layer
import track.SpineTrack
import village.dog.VillageScript

class KennelInScript : VillageScript("ScriptKennelIn") {
    override fun doFinish() {
        dog().runScript(KennelLifeScript())
    }

    override fun doStart() {
        val track = SpineTrack("kennel/in_1")
        track.setFreezeOnEnd(true)
        playTrack(track)
        runAction {
            dog().setLayer(Layer.Kind.KENNEL.id())
            dog().setDirection(Direction.RIGHT)
            dog().setWorldPositionXZ(KennelHouse.entrancePosition())
        }
        playAnimation("kennel/in_2")
        requestFinish()
    }
}
