package app.callbacks

import androidx.fragment.app.Fragment
import app.helpers.SharedHelpers
import app.list.model.WeatherAlertEntity
import nu.veldezo.event_core.feature.weather.WeatherForecastBottomSheet
import nu.veldezo.event_core.feature.weather.weather_alert.WeatherAlertDetailBottomSheet

/**
 * The weather sheets' alert taps, chosen by [kind] (9 the forecast sheet's warnings, 10 the alert
 * sheet's list): the tapped alert's details page opens in the browser.
 */
class SheetCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : (Any?) -> Unit {
    override fun invoke(alert: Any?) {
        val sheet: Fragment = when (kind) {
            9 -> target as WeatherForecastBottomSheet
            else -> target as WeatherAlertDetailBottomSheet
        }
        val url = (alert as? WeatherAlertEntity)?.let { it.detailsUrl.ifEmpty { it.attributionURL } }
        if (!url.isNullOrEmpty()) {
            SharedHelpers.openUrl(sheet, url)
        }
    }
}
