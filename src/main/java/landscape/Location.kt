/*
 * Pairs a village place with the x where it lies.
 */
package landscape

import creature.Terrain

/**
 * A place of the village and the x where it is.
 */
class Location(val place: Place, val x: Float) {
    typealias Place = Terrain.Level
}
