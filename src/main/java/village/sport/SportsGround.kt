package village.sport

import stage.Arena

class SportsGround(val arena: Arena)
