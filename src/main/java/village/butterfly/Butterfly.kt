/*
 * A fluttering critter named after its kind in lower case, so MOTH gives "moth", plus its visit
 * script.
 */
package village.butterfly

import village.move.Critter
import village.move.VisitScript

/** A butterfly, a moth or a firefly, by its kind. */
class Butterfly(butterflies: Butterflies, val kind: Kind) : Critter(butterflies.arena, kind.name.lowercase(), "flutter") {
    enum class Kind { BUTTERFLY, MOTH, FIREFLY }
}

class ButterflyScript : VisitScript(3, "sit")
