/*
 * A shared registry keyed by id. Putting a known id replaces its entry but keeps its first
 * position, and all() returns a live view.
 */
package yo.lib.mp.model.landscape

/**
 * The landscapes the app knows, by id, in the order they were put.
 */
object LandscapeInfoCollection {
    private val infos = LinkedHashMap<String, LandscapeInfo>()

    fun put(info: LandscapeInfo) {
        infos[info.id] = info
    }

    fun get(id: String): LandscapeInfo? = infos[id]

    fun all(): Collection<LandscapeInfo> = infos.values
}
