/*
 * A simulation world: every Actor adds itself here when built, and tick first advances the shared
 * clock in milliseconds, then ticks each actor. The most recently built Arena becomes
 * Arena.current, which TimeUtil reads as the global clock.
 */
package stage

import app.text.format2
import landscape.Landscape
import rs.lib.mp.landscape.LandscapeContext
import rs.lib.mp.pixi.Container

/**
 * Owns the clock, the actors, the signals and the display container. tick advances the clock,
 * then every actor.
 */
open class Arena {
    var time = 0L
        private set
    val actors = mutableListOf<Actor>()
    val signals = Signals()
    val context = LandscapeContext()
    private val display = Container()
    private val view = Landscape(context)
    var isLogging = false

    init {
        // Each new arena replaces the previous one as current.
        current = this
    }

    fun getContainer(): Container = display

    fun getLandscape(): Landscape = view

    fun add(actor: Actor) {
        actors.add(actor)
    }

    open fun tick(ms: Long) {
        time += ms
        // Iterates a copy, so actors built during a tick join the list safely and first tick on
        // the next call.
        for (actor in actors.toList()) {
            actor.tick(ms)
        }
    }

    /** Prints one event: seconds, the actor's name, what happened. */
    fun print(actor: String, what: String) {
        if (isLogging) {
            // The clock is shown in seconds with one decimal, so time 2500 prints as 2.5.
            println(format2("%.1f %s %s", time / 1000.0, actor, what))
        }
    }

    companion object {
        var current: Arena? = null
    }
}
