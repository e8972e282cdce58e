/*
 * A test helper that feeds each line to runLine on one new PlaygroundScene and captures
 * System.out. System.out is restored even when a line throws.
 */
package app.playground

import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Types the lines into the start program on this arena, logging on; returns what it printed. */
fun PlaygroundArena.type(vararg lines: String): String {
    val out = ByteArrayOutputStream()
    val saved = System.out
    System.setOut(PrintStream(out))
    try {
        isLogging = true
        val scene = PlaygroundScene(this)
        lines.forEach { runLine(this, scene, it) }
    } finally {
        System.setOut(saved)
    }
    return out.toString()
}
