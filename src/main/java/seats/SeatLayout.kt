/*
 * Fixed bench seat offsets keyed by human; looking up any human other than these two gives null.
 */
package seats

import people.Human

object SeatLayout {
    /** Each human's seat, in units from the bench's left end. */
    val offsets = mapOf(Human.GRANDPA to 40, Human.GRANDMA to 80)
}
