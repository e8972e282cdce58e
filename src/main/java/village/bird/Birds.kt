/*
 * Creates named birds in this arena; each new Bird registers itself there.
 */
package village.bird

import stage.Actor
import stage.Arena

class Birds(val arena: Arena) {
    fun spawn(name: String): Actor = Bird(this, name)
}
