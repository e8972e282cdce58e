/*
 * Keeps one visitor creature per arena, and defines the script in which it walks by and greets.
 */
package village.visitor

import creature.Creature
import stage.Arena

class VisitorHost(val arena: Arena) {
    private val visitor = Creature(arena, "visitor")

    fun getVisitor(): Creature = visitor
}

/** The visitor comes by, greets and goes on. */
class VisitorScript : VisitScript("walk", "greet")
