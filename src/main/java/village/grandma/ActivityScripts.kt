package village.grandma

import creature.CreatureScript

class GrandmaCupScript : CreatureScript()
class GrandmaSkateScript : CreatureScript()
class GrandmaSkiScript : CreatureScript()
class GrandmaTestScript : CreatureScript()
class GrandmaYogaScript : CreatureScript()
