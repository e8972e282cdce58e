package village.mouse

import stage.Arena

class Mice(val arena: Arena) {
    fun getHole(): Float = 0f
}
