package village.grandma

import creature.CreatureScript

/**
 * Grandma's life script.
 */
class GrandmaScript : CreatureScript()
