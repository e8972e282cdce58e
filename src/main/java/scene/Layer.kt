/*
 * Maps each kind onto the Terrain level of the same name, so KENNEL gives Terrain.Level.KENNEL.
 */
package scene

import creature.Terrain

object Layer {
    enum class Kind {
        KENNEL;

        fun id(): Terrain.Level = Terrain.Level.valueOf(name)
    }
}
