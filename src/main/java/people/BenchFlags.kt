package people

/**
 * Names the bench signal for each person from the enum name.
 */
object BenchFlags {
    /** The signal raised while the human sits on the bench, e.g. grandpa_bench. */
    fun forHuman(human: Human): String = human.name.lowercase() + "_bench"
}
