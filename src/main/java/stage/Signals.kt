/*
 * Counted flags: raise increments an id's count and lower decrements it, so an id stays raised
 * until every raise has a matching lower. Listeners subscribed to an id hear every raise, but
 * never a lower.
 */
package stage

/**
 * Flags raised and lowered by the actors; listeners hear each raise of the ids they subscribe to.
 */
class Signals {
    interface Listener {
        fun onEvent(event: Any?)
    }

    class Signal(val id: String)

    private val raised = mutableMapOf<String, Int>()
    private val listeners = mutableMapOf<String, MutableList<Listener>>()

    fun has(id: String): Boolean = (raised[id] ?: 0) > 0

    fun raise(id: String) {
        raised[id] = (raised[id] ?: 0) + 1
        // Notifies over a copy, so a listener may unsubscribe while being called; each call gets a
        // new Signal carrying the id.
        for (listener in listeners[id].orEmpty().toList()) {
            listener.onEvent(Signal(id))
        }
    }

    fun lower(id: String) {
        val count = (raised[id] ?: 0) - 1
        // Lowering an id that is not raised leaves it absent; counts never go below zero.
        if (count > 0) raised[id] = count else raised.remove(id)
    }

    fun subscribe(id: String, listener: Listener) {
        listeners.getOrPut(id) { mutableListOf() }.add(listener)
    }

    fun unsubscribe(id: String, listener: Listener) {
        listeners[id]?.remove(listener)
    }
}
