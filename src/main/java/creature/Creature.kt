/*
 * Builds a stage actor that runs one CreatureScript at a time. runScript cancels any running
 * script, ties the new one to this creature and starts it top-level, so that script walks the
 * creature off when its queue empties. tick and tap pass straight down to that script. The
 * creature also holds a one-tag reservation, a scene, an autoMove switch and a pose, and reset
 * returns all of these to their defaults and takes it off stage.
 */
package creature

import action.AnimAction
import core.ScriptAction
import geom.Direction
import geom.Point
import geom.Span
import landscape.Landscape
import rs.lib.mp.pixi.PointerEvent
import rs.lib.mp.sound.SoundPlayer
import script.DogPose
import stage.Actor
import stage.Arena

/**
 * An actor that lives by scripts: one runs at a time, and play() starts its own life script.
 */
open class Creature(arena: Arena, name: String) : Actor(arena) {
    var script: CreatureScript? = null
        private set
    /**
     * Only one tag is held at a time: reserve replaces any earlier one.
     */
    private var reservedFor: String? = null
    var scene: Any? = null
        private set
    var autoMove = true
        private set
    /**
     * Starts standing, and reset and resetPose bring it back to STAND.
     */
    private var pose = DogPose.STAND

    val soundPlayer = SoundPlayer { report(it) }

    /** Units a second while walking. */
    open val walkSpeed = 100f

    init {
        setName(name)
    }

    fun getLandscape(): Landscape = arena.getLandscape()

    /** Its own life script, which play() starts. */
    open fun createLifeScript(): CreatureScript = CreatureScript()

    fun play() {
        runScript(createLifeScript())
    }

    /** Stops the running script and starts this one. */
    fun runScript(script: CreatureScript, onDone: () -> Unit = {}) {
        // The old script ends before the new one is set. Its end callback still finds itself
        // current, clears the field and runs its own onDone.
        this.script?.cancel()
        script.setSubject(this)
        this.script = script
        report("runs " + script.getName())
        // A null parent means the script is top level and its onQueueEmpty may walk the creature
        // off stage.
        script.start(null) { ended ->
            if (this.script === ended) {
                this.script = null
            }
            onDone()
        }
    }

    /** Runs the step inside its own life script: it comes in, does it, then goes on living. */
    fun runActivity(action: ScriptAction) {
        val life = createLifeScript()
        // The action is queued before start, so it runs ahead of whatever the life script's
        // onScriptStart queues, unless the script sets a delay.
        life.add(action)
        runScript(life)
    }

    /** Puts the creature on stage and runs the script. */
    fun launchScript(script: CreatureScript) {
        enterStage()
        runScript(script)
    }

    /** Stops its script, releases its reservation and scene, resets autoMove and pose, and leaves. */
    open fun reset() {
        val running = script
        // The field is cleared before the cancel, so the end callback sees the script is no longer
        // current and leaves the field alone.
        script = null
        running?.cancel()
        release()
        scene = null
        autoMove = true
        resetPose()
        leaveStage()
    }

    fun reserve(tag: String) {
        reservedFor = tag
    }

    fun release() {
        reservedFor = null
    }

    fun isReservedFor(tag: String): Boolean = reservedFor == tag

    fun setScene(scene: Any?) {
        this.scene = scene
    }

    fun setAutoMove(autoMove: Boolean) {
        this.autoMove = autoMove
    }

    fun getCurrentPose(): DogPose = pose

    fun setPose(pose: DogPose) {
        applyPose(pose)
    }

    /**
     * Subclasses may override this to also show the pose. setPose goes through it, but resetPose
     * sets the field directly.
     */
    open fun applyPose(pose: DogPose) {
        this.pose = pose
    }

    fun resetPose() {
        pose = DogPose.STAND
    }

    fun snapToLayer() {
        // The depth comes from the creature's current layer, for example 100 on ROAD.
        worldZ = layer.z
    }

    fun setWorldPositionXZ(point: Point) {
        worldX = point.x
        worldZ = point.z
    }

    /**
     * Walking covers x from -700 to 700, while the layer span is wider, at -800 to 800.
     */
    open fun getWalkSpan(): Span = Span(-700f, 700f)

    fun getLayerSpan(): Span = Span(-800f, 800f)

    /** The direction whose edge is nearer. */
    fun nearerEdge(): Int = if (worldX < 0f) Direction.LEFT else Direction.RIGHT

    /** Comes in at the edge behind it, facing into the village. */
    fun enterFromEdge(direction: Int = Direction.random()) {
        this.direction = direction
        // The creature starts at the edge it has its back to, so it walks inward. Facing RIGHT
        // puts it at the left edge.
        worldX = getEdgeX(Direction.opposite(direction))
        enterStage()
    }

    /** The clip played for one cycle of walking or running. */
    open fun walkClip(animation: String): ScriptAction = AnimAction(animation)

    /** Hands the tap to the running script. */
    fun tap(e: PointerEvent) {
        script?.tap(e)
    }

    override fun tick(ms: Long) {
        super.tick(ms)
        // The actor's own tick runs first, then the script gets the same elapsed time.
        script?.tick(ms)
    }
}
