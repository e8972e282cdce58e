package village.butterfly

import stage.Arena

class Butterflies(val arena: Arena) {
    fun isNight(): Boolean = false
}
