// Stand-in for what the host app feeds a landscape: the season, the weather and the local hour.
// The start program sets them from typed lines.
package rs.lib.mp.landscape

class Precipitation(private val falling: () -> Boolean) {
    fun isFalling(): Boolean = falling()
}

class WeatherState {
    /** none, rain or snow */
    var precipitationType = "none"
    val precipitation = Precipitation { precipitationType != "none" }
    val rain = Precipitation { precipitationType == "rain" }
}

class Weather {
    val current = WeatherState()
}

class Season {
    var id = "summer"

    fun getSeasonId(): String = id
}

class LandscapeContext {
    val weather = Weather()
    val season = Season()
    var hour = 12

    fun weather(): Weather = weather

    fun getSeasonInfo(): Season = season
}
