// Stand-in for the host app's skeleton renderer. The art is missing, so every model is a blank
// placeholder: it loads at once, each animation lasts 1000 ms and fires one event "snd" halfway,
// and drawing an animation only prints its name.
package rs.lib.mp.spine

class SpineObject(private val out: (String) -> Unit) {
    var animation: String? = null
        private set
    private var elapsed = 0L
    private var loop = false
    private var onEvent: ((String) -> Unit)? = null
    private var onEnd: (() -> Unit)? = null

    private var onStage = false
    private var visible = true

    fun isOnStage(): Boolean = onStage

    fun setOnStage(onStage: Boolean) {
        if (this.onStage != onStage) {
            this.onStage = onStage
            out(if (onStage) "enters" else "leaves")
        }
    }

    fun isVisible(): Boolean = visible

    fun setVisible(visible: Boolean) {
        if (this.visible != visible) {
            this.visible = visible
            out(if (visible) "shows" else "hides")
        }
    }

    fun play(name: String, loop: Boolean = false, onEvent: ((String) -> Unit)? = null, onEnd: (() -> Unit)? = null) {
        animation = name
        elapsed = 0L
        this.loop = loop
        this.onEvent = onEvent
        this.onEnd = onEnd
        out("anim $name")
    }

    fun stop() {
        animation = null
        onEvent = null
        onEnd = null
    }

    fun tick(ms: Long) {
        if (animation == null) {
            return
        }
        val before = elapsed
        elapsed += ms
        if (before < EVENT_AT && elapsed >= EVENT_AT) {
            onEvent?.invoke("snd")
        }
        if (elapsed >= DURATION) {
            if (loop) {
                elapsed -= DURATION
                return
            }
            val end = onEnd
            animation = null
            onEvent = null
            onEnd = null
            end?.invoke()
        }
    }

    companion object {
        const val DURATION = 1000L
        const val EVENT_AT = 500L
    }
}
