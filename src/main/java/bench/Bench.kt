/*
 * Places the bench seat at a fixed x, and defines a sitting activity there on the bench place. Its
 * script is a BenchScript built with the "bench/sit_idle" name and the number 5.
 */
package bench

import core.ScriptAction
import landscape.Location.Place
import stage.ScriptActivity
import village.dog.BenchScript

object Bench {
    /** Where one sits on the bench. */
    const val SEAT_X = -240f

    /** Sits on the bench a while. */
    class SitActivity : ScriptActivity(SEAT_X, Place.BENCH) {
        override fun createScript(): ScriptAction = BenchScript(null, "bench/sit_idle", 5)
    }
}
