/*
 * A looping bench activity with one slot and a count of at most one, ready while the given human's
 * bench flag is set, that runs BenchHumanScript for that human.
 */
package village.dog

import core.ScriptAction
import landscape.Location.Place
import people.BenchFlags
import people.Human
import script.BenchActivity
import seats.SeatLayout
import stage.ScriptActivity

class HumanBenchActivity(private val human: Human, private val script: ScriptBase) : BenchActivity(Place.BENCH) {

    init {
        setPriority(34)
        setDuration(50f)
        setRange(0f, rangeEnd(human))
        setMaxCount(1)
        setSlots(ScriptActivity.Slot(1))
        setLoop(true)
        setRandomized(true)
    }

    /**
     * The range ends 18 units past the human's seat offset, and getValue throws if that human has
     * no offset.
     */
    private fun rangeEnd(human: Human): Float {
        return SeatLayout.offsets.getValue(human).toFloat() + 18
    }

    protected override fun isReady(): Boolean {
        return script.signals.has(BenchFlags.forHuman(human))
    }

    protected override fun createScript(): ScriptAction {
        return BenchHumanScript(human)
    }
}
