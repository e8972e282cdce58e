/*
 * Runs the village from standard input. main loads the landscape catalogue, builds the arena with
 * logging on and its scene, then feeds each typed line to runLine until input ends. runLine either
 * handles a built-in word itself or passes the word and its argument to the scene.
 */
package app.playground

import creature.Creature
import rs.lib.mp.pixi.PointerEvent
import yo.lib.mp.model.landscape.LandscapeInfoCollection
import yo.lib.mp.model.landscape.NativeLandscapeInfos

/**
 * Plays the host app's part: loads the catalogue, builds the village and reads typed lines.
 */
fun main() {
    NativeLandscapeInfos.load()
    val arena = PlaygroundArena()
    arena.isLogging = true
    val scene = PlaygroundScene(arena)
    while (true) {
        // readLine returns null at end of input, which ends the loop.
        val line = readLine() ?: break
        runLine(arena, scene, line)
    }
}

/** Does what one typed line asks. */
fun runLine(arena: PlaygroundArena, scene: PlaygroundScene, line: String) {
    // A blank line splits to a single empty word, which the first branch ignores.
    val words = line.trim().split(Regex("\\s+"))
    val value = words.getOrNull(1)
    val context = arena.context
    // The first word picks the command, and the second word, if any, is its argument. "wait 1.5"
    // runs 15 ticks of 100 ms, 1.5 seconds in all; a missing or non-numeric argument runs none.
    // "tap" reaches every creature with that exact name. weather and season fall back to "none"
    // and "summer". hour keeps its value when the argument is not an integer.
    when (words[0]) {
        "" -> {}
        "wait" -> repeat(((value?.toDoubleOrNull() ?: 0.0) * 10).toInt()) { arena.tick(100) }
        "tap" -> arena.actors.filterIsInstance<Creature>().filter { it.name == value }.forEach { it.tap(PointerEvent()) }
        "weather" -> context.weather.current.precipitationType = value ?: "none"
        "season" -> context.season.id = value ?: "summer"
        "hour" -> context.hour = value?.toIntOrNull() ?: context.hour
        "landscapes" -> for (info in LandscapeInfoCollection.all()) {
            println("${info.id} ${info.name} trial days ${info.trialDaysCounter} rewarded trial ${info.rewardedTrial}")
        }
        else -> if (!scene.handleCommand(words[0], value?.trimStart('@', '#'))) {
            // The scene gets the argument with leading @ and # removed, so "@x" arrives as "x". It
            // reports back whether it knew the command.
            println("unknown command")
        }
    }
}
