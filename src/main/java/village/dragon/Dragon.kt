/*
 * A dragon creature whose walking clips are named under its skin, and the flying visit script.
 */
package village.dragon

import action.AnimAction
import core.ScriptAction
import creature.Creature
import stage.Arena
import village.visitor.VisitScript

class Dragon(arena: Arena) : Creature(arena, "dragon") {
    private var skin = "dragon"

    /** Its look, "dragon" or "zmey" (Gorynych); its clips are named under it. */
    fun setSkin(skin: String) {
        this.skin = skin
    }

    /**
     * Skin "zmey" with animation "walk" gives "zmey/walk"; the skin is read each time a clip is
     * built.
     */
    override fun walkClip(animation: String): ScriptAction = AnimAction("$skin/$animation")
}

/** The dragon flies over. */
class DragonScript : VisitScript("fly")
