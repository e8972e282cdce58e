/*
 * Holds the arena that new bugs are created in.
 */
package village.bug

import stage.Arena

class Bugs(val arena: Arena)
