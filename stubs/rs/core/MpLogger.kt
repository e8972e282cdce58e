// Stand-in for the host app's logger: the app's own logging is not available here.
package rs.core

object MpLogger {
    /** The host's developer switch; off in this stand-in. */
    var rd: Boolean = false
}

fun log(message: String) {
    println(message)
}

fun debugPrint(message: String) {
    println(message)
}
