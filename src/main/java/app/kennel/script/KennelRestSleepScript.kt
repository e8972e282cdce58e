/*
 * Supplies the resting-pose sleep variant: the rest-sleep start, end and indexed idle animation
 * names that KennelSleepBaseScript plays.
 */
package app.kennel.script

import app.text.IndexedNames

class KennelRestSleepScript : KennelSleepBaseScript() {
    override fun getIdleAnimations(): Array<String> {
        return restSleepIdleAnimations
    }

    override fun getStartAnimation(): String {
        return "kennel/rest/sleep/start"
    }

    override fun getEndAnimation(): String {
        return "kennel/rest/sleep/end"
    }

    companion object {
        private val restSleepIdleAnimations = IndexedNames.create("kennel/rest/sleep/idle_", 3, 1)
    }
}
