/*
 * Small scripts and steps the dog runs: clips, turning, dropping and digging up bones, eating a
 * sausage, a game activity and sitting by the bench. Several change the shared Dog state in doEnd
 * or in a queued ActionStep, so the change lands at that point in the sequence rather than when
 * the script is built. BenchScript loops in onQueueEmpty, adding one idle clip at a time until its
 * count or its signal runs out.
 */
package village.dog

import action.ActionStep
import action.AnimAction
import app.playground.PlaygroundArena
import core.ScriptAction
import creature.CreatureScript
import game.DogGameActivity
import people.BenchFlags
import people.Human
import script.DogPose
import stage.ScriptActivity
import village.move.ClipScript
import village.walk.WalkToScript

/** Sniffs at what it reached. */
class BeginInteraction : ClipScript("sniff")

/** Plays in the snow. */
class WinterAction : ClipScript("winter/jump", "winter/dig_snow", "winter/shake") {
    companion object {
        /** Not while it carries something. */
        fun canStart(dog: Dog): Boolean = dog.treat == null
    }
}

object DogAbduction {
    /** Idles under the UFO's beam. */
    class DogIdleAction : ClipScript("ufo/beam_idle", "ufo/beam_idle")
}

object DogGame {
    /** Plays the waiting game where it stands; the game is taken off the list. */
    class GameActivity(private val dog: Dog, private val game: DogGameActivity) : ScriptActivity(dog.worldX, dog.place) {
        /**
         * Runs when the activity starts, before its walk, so the game leaves the list at once; the
         * arena must be a PlaygroundArena.
         */
        override fun createScript(): ScriptAction {
            (dog.arena as PlaygroundArena).getGames().remove(game)
            return AnimAction("game/" + game.name)
        }
    }
}

/** Turns round to face the direction, and walks on that way. */
class TurnScript(private val direction: Int) : AnimAction("turn") {
    override fun doEnd() {
        val actor = getScript().actor
        // Set only when the clip ends, so during the turn the actor keeps its old direction; if
        // the dog runs a ScriptBase, that script walks on the new way too.
        actor.direction = direction
        (actor.script as? ScriptBase)?.walkDirection = direction
    }
}

/** Drops the carried bone; it lies hidden there. */
class DropBone : AnimAction("bone/drop") {
    override fun doEnd() {
        val dog = getScript().actor as Dog
        dog.treat = null
        // Records where the bone lies; ChestInteraction clears it again after digging.
        dog.hiddenSpot = Dog.Spot(dog.worldX, dog.place)
    }
}

/** Lies down and eats the sausage, shown before it. */
class EatSausage : CreatureScript() {
    override fun onScriptStart() {
        val dog = actor as Dog
        add(ActionStep {
            // Placed 30 units ahead in its facing: a dog at 100 facing left puts the meat at 70.
            dog.meat.worldX = dog.worldX + dog.directionSign * 30f
            dog.meat.setLayer(dog.layer)
            dog.meat.enterStage()
        })
        // The meat is shown before lying down; the two eat clips follow, and the treat is cleared
        // only after both, before it stands up.
        add(DogPoseChange(DogPose.LIE_ON_PAWS))
        add(AnimAction("sausage/eat"))
        add(AnimAction("sausage/eat"))
        add(ActionStep {
            dog.meat.leaveStage()
            dog.treat = null
        })
        add(DogPoseChange(DogPose.STAND))
    }
}

/** Digs at the spot for its treasure; a bone it takes along. */
class ChestInteraction(private val spot: Dog.Spot) : CreatureScript() {
    private var treasure = "bone"

    fun setTreasure(treasure: String) {
        this.treasure = treasure
    }

    override fun onScriptStart() {
        val dog = actor as Dog
        // Walks to the spot's x on whatever row it is on.
        add(WalkToScript(spot.x))
        add(AnimAction("dig/start"))
        add(AnimAction("dig/" + treasure))
        add(ActionStep {
            dog.hiddenSpot = null
            // Any other treasure leaves the treat unchanged.
            if (treasure == "bone") dog.treat = Dog.Treat.BONE
        })
    }
}

/** Sits by the bench while the signal holds (or for a few idles with none), then stands up. */
open class BenchScript(private val signal: String?, private val idle: String, private var count: Int) : CreatureScript() {
    /**
     * Set once standing up is queued, so the next empty queue ends the script.
     */
    private var leaving = false

    override fun onScriptStart() {
        actor.report("runs " + getName())
        add(DogPoseChange(DogPose.SIT))
    }

    override fun onQueueEmpty() {
        if (leaving) return done()
        // Post-decrement: count 50 allows at most 50 idles, and a null signal leaves the count as
        // the only limit. When the check fails, the count is spent but no longer matters.
        if (count-- > 0 && (signal == null || actor.arena.signals.has(signal))) return add(AnimAction(idle))
        // From here the script stands up; lastBenchTime is stamped when it starts to stand, not
        // when it finishes.
        leaving = true
        (actor as Dog).lastBenchTime = actor.arena.time
        add(DogPoseChange(DogPose.STAND))
    }
}

/** Listens to the music at the bench. */
class BenchMusicScript : BenchScript("music_play", "bench/listen", 50)

/** Keeps the human company at the bench. */
class BenchHumanScript(human: Human) : BenchScript(BenchFlags.forHuman(human), "bench/sit_idle", 50)
