package village.grandma

import core.ScriptAction
import village.newyear.Gift

object GrandmaGiftScript {
    /** Grandma unwraps her gift. */
    class Unwrap(private val grandma: Grandma, private val gift: Gift) : ScriptAction()
}
