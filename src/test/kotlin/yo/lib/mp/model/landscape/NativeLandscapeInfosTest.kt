/*
 * Loads the built-in landscapes into the shared collection, then checks that the eleven ids come
 * back in a fixed order, that the first is named Classic, and that only station and ocean have a
 * seven-day trial, with none rewarded.
 */
package yo.lib.mp.model.landscape

import kotlin.test.assertEquals
import org.junit.jupiter.api.Test

class NativeLandscapeInfosTest {
    @Test
    fun loadsEveryBuiltInLandscapeInOrderWithStationAndOceanTrials() {
        NativeLandscapeInfos.load()
        val infos = LandscapeInfoCollection.all().toList()
        assertEquals(
            listOf("village", "town", "village2", "americana", "station", "valley", "seaside", "airport", "oriental", "ocean", "sky")
                .map { "com.yowindow.$it" },
            infos.map { it.id }
        )
        assertEquals("Classic", infos.first().name)
        for (info in infos) {
            val trial = info.id == "com.yowindow.station" || info.id == "com.yowindow.ocean"
            assertEquals(if (trial) 7 else 0, info.trialDaysCounter, info.id)
            assertEquals(false, info.rewardedTrial, info.id)
        }
        val categories = LandscapeInfoCollection.get("com.yowindow.village2")!!.manifest.toString()
        // The quotes make the search match "@ufo_dog" only as a whole quoted string in the
        // manifest text, not inside a longer name.
        assert("\"@ufo_dog\"" in categories)
    }
}
