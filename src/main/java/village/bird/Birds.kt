package village.bird

import stage.Arena

class Birds(val arena: Arena)
