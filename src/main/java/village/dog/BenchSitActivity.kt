/*
 * A dog bench activity that becomes ready only while the "music_play" signal is set, then runs
 * BenchMusicScript once without looping.
 */
package village.dog

import core.ScriptAction
import landscape.Location.Place
import script.BenchActivity

class BenchSitActivity(private val script: ScriptBase) : BenchActivity(Place.BENCH) {

    init {
        setPriority(34)
        setDuration(50f)
        setRange(-180f, 100f)
        setLoop(false)
        setRandomized(true)
    }

    protected override fun isReady(): Boolean {
        return script.signals.has("music_play")
    }

    protected override fun createScript(): ScriptAction {
        return BenchMusicScript()
    }
}
