/*
 * Wraps a one-argument callback and converts the argument by kind: a String, an Int ordinal mapped
 * to a WeatherForecastOption, or a Context whose result is cast to View.
 */
package app.ui.compose

import android.content.Context
import android.view.View
import kotlin.jvm.functions.Function1 as Callback
import nu.veldezo.event_core.feature.weather.WeatherForecastOption

class MappedCallback(
    @JvmField val delegate: Callback<Any?, Any?>,
    @JvmField val kind: Int,
) : Callback<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            delegate.invoke(p0 as String)
            Unit
        }
        1 -> {
            // Indexes entries by ordinal, so an Int outside the entries range throws.
            delegate.invoke(WeatherForecastOption.entries[p0 as Int])
            Unit
        }
        else -> delegate.invoke(p0 as Context) as View
    }
}
