package village.newyear

import stage.Arena

class Gifts(val arena: Arena)
