/*
 * Creates a dog-group actor with the UFO bone model, at 0.06 scale, playing "default".
 */
package village.dog

import stage.Actor
import stage.Arena

class UfoBoneItem(arena: Arena) : Actor(arena) {

    init {
        setName("ufo_bone")
        setOwner("dog")
        setGroup("dog")
        setModels("ufo_bone.skel")
        playAnimation("default")
        setScale(0.06f)
    }
}
