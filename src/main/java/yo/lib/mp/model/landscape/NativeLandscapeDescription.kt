/*
 * Parses manifest text with lenient JSON into a LandscapeInfo. The text must be a JSON object, and
 * a missing id field makes getValue throw. One parser is shared by all instances.
 */
package yo.lib.mp.model.landscape

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A built-in landscape's manifest, as lenient JSON text.
 */
class NativeLandscapeDescription(private val text: String) {
    fun createInfo(): LandscapeInfo {
        val manifest = json.parseToJsonElement(text).jsonObject
        return LandscapeInfo(manifest.getValue("id").jsonPrimitive.content, manifest)
    }

    companion object {
        private val json = Json { isLenient = true }
    }
}
