package app.ui.compose

import android.content.Context
import android.view.View
import functions.Callback
import nu.veldezo.event_core.feature.weather.WeatherForecastOption

class MappedCallback(
    @JvmField val delegate: Callback,
    @JvmField val kind: Int,
) : Callback {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            delegate.invoke(p0 as String)
            Unit
        }
        1 -> {
            // p0 is an index into the entries; an index out of range throws.
            delegate.invoke(WeatherForecastOption.entries[p0 as Int])
            Unit
        }
        else -> delegate.invoke(p0 as Context) as View
    }
}
