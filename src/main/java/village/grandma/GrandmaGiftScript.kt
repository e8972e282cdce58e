/*
 * Grandma walks to 50 units right of the gift, on the gift's row. The unwrap animation starts
 * before her idles, and the gift leaves the stage when her script ends.
 */
package village.grandma

import action.ActionStep
import core.ScriptAction
import village.grandpa.ActivityScript
import village.newyear.Gift

object GrandmaGiftScript {
    /** Grandma walks up to her gift and unwraps it; the opened gift goes. */
    class Unwrap(grandma: Grandma, private val gift: Gift) : ActivityScript("gift", gift.worldX + 50f, gift.layer) {
        init {
            setSubject(grandma)
        }

        override fun middle(): List<ScriptAction> = listOf(ActionStep { gift.playAnimation("unwrap") }) + super.middle()

        override fun onScriptEnd() = gift.leaveStage()
    }
}
