/*
 * Holds a script's pending steps as a list whose index 0 runs next, since CreatureScript.advance
 * always takes the first one.
 */
package core

/**
 * The steps a script has still to run, first one next.
 */
class ActionQueue : ArrayList<ScriptAction>() {
    fun insertAll(index: Int, actions: List<ScriptAction>) {
        // The steps go in before the given index, in list order, so index 0 puts them ahead of
        // everything waiting.
        addAll(index, actions)
    }

    /** Drops what is queued. */
    fun cancel() {
        // The steps are dropped without being cancelled, so none of them gets an end call.
        clear()
    }
}
