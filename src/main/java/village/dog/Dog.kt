/*
 * The dog creature and the state its scripts share: what it carries, where its bone lies, when it
 * last left the bench, whether an activity keeps it busy, and how long a tap keeps it awake. Time
 * checks use the arena clock in milliseconds; hour checks read the landscape context. spawn and
 * enter put it on the start row, and disappear leaves a bone behind before reset. Its life runs
 * DogScript, and its walking clips are sound animations.
 */
package village.dog

import app.text.IndexedNames
import bench.Bench
import core.ScriptAction
import creature.Creature
import creature.CreatureScript
import geom.Direction
import geom.Span
import landscape.Location.Place
import script.DogPose
import stage.Arena
import kotlin.math.abs

/**
 * The village dog. Its home is the kennel; from there it roams the village.
 */
class Dog(arena: Arena) : Creature(arena, "dog") {
    enum class Treat { BONE, SAUSAGE }

    /** A spot where something lies hidden. */
    class Spot(val x: Float, val place: Place)

    private var hiddenInKennel = false
    /**
     * Arena time in ms until which isSleepTime says no; at 0 it has no effect once time has passed
     * 0.
     */
    private var awakeUntil = 0L
    /**
     * Id of the current activity; only whether it is null matters in this class.
     */
    private var activity: String? = null
    /**
     * Row used by spawn and enter; change it with setStartPlace before either is called.
     */
    private var startPlace = Place.ABOVE_ROAD

    /** What the dog carries. */
    var treat: Treat? = null

    /** Where its bone lies buried. */
    var hiddenSpot: Spot? = null

    /** When it last left the bench (arena ms); long ago at first. */
    var lastBenchTime = Long.MIN_VALUE / 2

    /** The sausage shown while it eats. */
    val meat by lazy { MeatItem(arena) }

    /** The row it stands on. */
    val place: Place
        get() = layer

    override fun createLifeScript(): CreatureScript = DogScript()

    /** Its steps sound. */
    override fun walkClip(animation: String): ScriptAction = SoundAnimation(animation)

    fun setHiddenInKennel(hidden: Boolean) {
        hiddenInKennel = hidden
    }

    fun isHiddenInKennel(): Boolean = hiddenInKennel

    /** Rain or snow is falling. */
    fun isBadWeather(): Boolean = getLandscape().getContext().weather().current.precipitation.isFalling()

    /** From 22 to 6 o'clock, unless a tap keeps it awake. */
    fun isSleepTime(): Boolean = !isStayingAwake() && getLandscape().getContext().hour.let { it >= 22 || it < 6 }

    /** From midnight to 4 o'clock. */
    fun isDeepSleep(): Boolean = getLandscape().getContext().hour in 0..3

    fun stayAwakeFor(ms: Long) {
        // Replaces any earlier deadline, even a later one, so a short tap can shorten a longer
        // stay-awake.
        awakeUntil = arena.time + ms
    }

    /**
     * Strictly before the deadline; isSleepTime checks this first, so hours 22 through 5 count as
     * sleep only when it is false.
     */
    fun isStayingAwake(): Boolean = arena.time < awakeUntil

    /** Where it roams; a new span each call. */
    fun getWalkRange() = Span(-450f, 450f)

    /** Around the kennel. */
    fun getHomeRange() = Span(-700f, -450f)

    fun beginActivity(id: String) {
        activity = id
    }

    fun endActivity() {
        activity = null
    }

    fun isBusy(): Boolean = activity != null

    /**
     * Needs both the bench row and the sitting pose; standing on the bench row does not count.
     */
    fun isOnBench(): Boolean = place == Place.BENCH && getCurrentPose() == DogPose.SIT

    /**
     * Within 60 units of the seat on either side: 59 away counts, 60 does not.
     */
    fun isNearBench(): Boolean = place == Place.BENCH && abs(worldX - Bench.SEAT_X) < 60f

    fun setStartPlace(place: Place) {
        startPlace = place
    }

    /** Appears in its idle pose at the start place. */
    fun spawn() {
        setLayer(startPlace)
        // Always appears at the start place's landscape location, whatever x it had before.
        worldX = getLandscape().locationOf(startPlace).x
        enterStage()
        playAnimation("idle")
    }

    /** Comes in from the edge behind it onto the start place's row. */
    fun enter() {
        setLayer(startPlace)
        // An actor already on stage only changes row and keeps its x.
        if (!isOnStage()) enterFromEdge(Direction.random())
    }

    /** Taken away: it leaves a bone where it stood and its life stops. */
    fun disappear() {
        // The bone copies the dog's x and row before reset runs.
        val bone = UfoBoneItem(arena)
        bone.worldX = worldX
        bone.setLayer(layer)
        bone.enterStage()
        reset()
    }

    companion object {
        val stepSounds = IndexedNames.create("dog/step_", 3, 1)
        val winterStepSounds = IndexedNames.create("dog/snow_step_", 3, 1)
    }
}
