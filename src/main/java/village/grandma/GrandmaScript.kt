package village.grandma

import village.grandpa.LifeScript

/** Grandma's life script. */
class GrandmaScript : LifeScript()
