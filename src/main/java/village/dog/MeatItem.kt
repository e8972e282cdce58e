/*
 * Creates a dog-group meat actor from meat.skel, scaled down and playing "run".
 */
package village.dog

import stage.Actor
import stage.Arena

class MeatItem(arena: Arena) : Actor(arena) {

    init {
        setName("meat")
        setOwner("dog")
        setGroup("dog")
        setModels("meat.skel")
        playAnimation("run")
        setScale(0.09374999f)
    }
}
