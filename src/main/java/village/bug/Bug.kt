/*
 * A crawling critter named bug, and the visit script it runs.
 */
package village.bug

import village.move.Critter
import village.move.VisitScript

class Bug(bugs: Bugs) : Critter(bugs.arena, "bug", "crawl", true)

class BugScript : VisitScript(2, "idle")
