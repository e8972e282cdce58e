package village.stork

import stage.Arena

class Stork(val arena: Arena)
