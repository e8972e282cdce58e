// Stand-in for the host app's sound player: it prints what it would play.
package rs.lib.mp.sound

class SoundPlayer(private val out: (String) -> Unit) {
    fun play(name: String) {
        out("sound $name")
    }
}
