/*
 * Builds numbered names from a prefix, such as clip names, counting up from a first number.
 */
package app.text

object IndexedNames {
    /** Names prefix+first … prefix+(first+count-1), e.g. ("idle_", 4, 1) gives idle_1 … idle_4. */
    fun create(prefix: String, count: Int, first: Int): Array<String> = Array(count) { prefix + (first + it) }
}
