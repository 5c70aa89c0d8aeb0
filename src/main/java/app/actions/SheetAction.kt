package app.actions

import nu.veldezo.event_core.feature.weather.WeatherForecastBottomSheet
import nu.veldezo.event_core.feature.weather.weather_alert.WeatherAlertDetailBottomSheet

/** The weather sheets' no-argument actions, chosen by [kind]: each closes its sheet. */
class SheetAction(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // weather forecast sheet: its close button
            5 -> (target as WeatherForecastBottomSheet).dismiss()
            // weather alert sheet: dismissed from its content
            else -> (target as WeatherAlertDetailBottomSheet).dismiss()
        }
    }
}
