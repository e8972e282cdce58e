package village.bug

import creature.Creature
import creature.CreatureScript

class Bug(bugs: Bugs) : Creature(bugs.arena, "bug")

class BugScript : CreatureScript()
