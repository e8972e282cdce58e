/*
 * Holds the arena that new bunnies are created in.
 */
package village.bunny

import stage.Arena

class Bunnies(val arena: Arena)
