package village.dog

import action.ActionStep
import app.playground.PlaygroundArena
import core.ScriptAction
import creature.CreatureScript
import geom.Direction
import landscape.Landscape
import landscape.Location
import landscape.Location.Place
import rs.core.MpLogger
import script.ActivityTask
import script.DogPose
import stage.ActivityResult
import stage.Signals
import util.RandomUtil
import village.move.Pose
import village.walk.WalkToScript
import kotlin.math.abs

/**
 * The dog's life model: onStart once, then onUpdate whenever the queue runs dry. It heads for a
 * target location; on arrival it runs what waited for it and picks the next one, preferring those
 * ahead in its walk direction.
 */
open class ScriptBase : CreatureScript() {
    var targetLocation = Location(Place.ABOVE_ROAD, 0f)
        private set
    var walkDirection = Direction.RIGHT
    private var facing = 0
    private var arrival: (() -> Unit)? = null

    val dog: Dog
        get() = actor as Dog
    val creature: Dog
        get() = dog
    val performer: Dog
        get() = dog
    val village: PlaygroundArena
        get() = actor.arena as PlaygroundArena
    val area: Landscape
        get() = view
    val signals: Signals
        get() = actor.arena.signals
    val targetX: Float
        get() = targetLocation.x
    val targetPlace: Place
        get() = targetLocation.place
    val seasonId: String
        get() = view.getContext().season.id
    /** The side it came in from. */
    val entrance: Entrance
        get() = Entrance(actor.worldX < 0f)

    class Entrance(private val left: Boolean) {
        fun isLeft() = left
    }

    open fun onStart(): Boolean = true

    open fun onUpdate() {
    }

    open fun onAttach() {
    }

    open fun onDetach() {
    }

    open fun acceptActivity(activityId: String): ActivityResult = ActivityResult.PASS

    fun bind(dog: Dog) = setSubject(dog)

    /** Scripts here start only through runScript, so there is nothing to switch. */
    fun setAutoStart(autoStart: Boolean) {
    }

    /** The dog takes the pose before anything else it does. */
    fun setStartPose(pose: Pose) = add(DogPoseChange(pose))

    fun startAction(action: ScriptAction) = add(action)

    fun startInteraction(action: ScriptAction) = add(action)

    /** Runs the task, then hands it to the block. */
    fun startInteractionThen(task: ActivityTask, then: (ActivityTask) -> Unit) {
        add(task)
        runWhenDone { then(task) }
    }

    fun runWhenDone(block: () -> Unit) = add(ActionStep(block))

    fun stopCurrent() {
        running?.cancel()
    }

    fun addToStage() = actor.enterStage()

    /** Rain sends the dog home. */
    fun isSpecialActivityDue(): Boolean = view.getContext().weather.current.rain.isFalling()

    fun isDebug(): Boolean = MpLogger.rd

    fun goToPlace(place: Place, then: () -> Unit) = goToPlaceFacing(place, 0, then)

    /** Heads for the place; on arrival it faces the direction (0: as it came) and runs the block. */
    fun goToPlaceFacing(place: Place, direction: Int, then: () -> Unit) {
        setTarget(view.locationOf(place), direction, then)
    }

    /** Runs to the place at once. */
    fun runToPlace(place: Place) {
        setTarget(view.locationOf(place), 0, null)
        add(DogPoseChange(DogPose.STAND))
        add(ActionStep { actor.setLayer(place) })
        add(WalkToScript(targetX).setRun(true))
    }

    private fun setTarget(location: Location, facing: Int, then: (() -> Unit)?) {
        targetLocation = location
        this.facing = facing
        arrival = then
        walkDirection = if (facing != 0) facing else if (location.x < actor.worldX) Direction.LEFT else Direction.RIGHT
    }

    override fun onScriptStart() {
        val placed = actor.isOnStage()
        onAttach()
        if (!onStart()) return done()
        // onStart hides the dog until it enters; one placed on stage by its caller stays shown.
        if (placed) actor.setVisible(true)
    }

    override fun onQueueEmpty() {
        if (actor.isOnStage() && actor.layer == targetPlace && abs(actor.worldX - targetX) < 1f) {
            if (facing != 0) actor.direction = facing
            val then = arrival
            val others = area.locations.filter { it.place != targetPlace }
            val ahead = others.filter { (it.x - actor.worldX) * Direction.sign(walkDirection) > 0f }
            setTarget(RandomUtil.pickFrom(ahead.ifEmpty { others }), 0, null)
            then?.invoke()
        }
        onUpdate()
    }

    override fun onScriptEnd() {
        onDetach()
    }
}
