/*
 * An animation action that plays a random dog step sound on each "snd" event, choosing the winter
 * step sounds while the season id is "winter".
 */
package village.dog

import action.AnimAction
import util.RandomUtil

class SoundAnimation(animName: String) : AnimAction(animName) {

    init {
        setSoundListener { event: String -> playSound(event) }
    }

    private fun playSound(event: String) {
        if (event == "snd") {
            val isWinter = getScript().view.getContext().season.id == "winter"

            getScript().soundPlayer.play(
                RandomUtil.pick(if (isWinter) Dog.winterStepSounds else Dog.stepSounds)
            )
        }
    }
}
