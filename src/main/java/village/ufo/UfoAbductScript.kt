package village.ufo

import core.ScriptAction

/**
 * The UFO comes over the script's creature and takes it.
 */
class UfoAbductScript : ScriptAction()
