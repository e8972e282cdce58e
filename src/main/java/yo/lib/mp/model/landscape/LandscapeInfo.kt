/*
 * Holds a landscape's id and manifest; name falls back to the id when the manifest has none, and
 * the trial state starts at zero and false.
 */
package yo.lib.mp.model.landscape

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * What the app knows of one landscape: its id, its manifest and its trial terms.
 */
class LandscapeInfo(val id: String, val manifest: JsonObject) {
    val name: String
        get() = manifest["name"]?.jsonPrimitive?.content ?: id
    var trialDaysCounter = 0
    var rewardedTrial = false
}
