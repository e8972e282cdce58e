package village.newyear

import village.visitor.VisitScript

/** Ded Moroz arrives, greets the village and leaves. */
class MorozScript : VisitScript("walk", "greet")

/** Santa arrives, greets the village and leaves. */
class SantaScript : VisitScript("walk", "greet")
