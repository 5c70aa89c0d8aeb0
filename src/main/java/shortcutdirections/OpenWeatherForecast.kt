package shortcutdirections

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the weather forecast for [day] (ISO-8601 text), under the name the forecast sheet reads. */
data class OpenWeatherForecast(val day: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_open_weather_forecast

    override val arguments: Bundle
        get() = Bundle().apply { putString("day", day) }
}
