/*
 * Holds the arena that each Dragonfly is created in.
 */
package village.dragonfly

import stage.Arena

class Dragonflies(val arena: Arena)
