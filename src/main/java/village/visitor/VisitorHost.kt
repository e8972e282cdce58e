package village.visitor

import stage.Arena

class VisitorHost(val arena: Arena)
