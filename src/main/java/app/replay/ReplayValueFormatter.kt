/*
 * Formats chart values for two graphs chosen by kind. With kind 0, source is a line graph option
 * and unit a UnitDistance, and values show as whole speeds or pace durations. With any other kind,
 * source is an ExtraStore key whose WeatherForecastOption, read from the chart model, picks the
 * temperature, wind, humidity or plain-number format. The casts fail when source and unit don't
 * match kind.
 */
package app.replay

import app.ui.helpers.AppHelpers
import app.prefs.AppPreferences
import app.util5.CoroutineUtils
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.Axis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions
import nu.veldezo.event_core.feature.weather.WeatherForecastOption
import java.time.Duration
import kotlin.math.roundToInt

class ReplayValueFormatter (
    private val source: Any?,
    private val unit: Enum<*>,
    private val kind: Int
) : CartesianValueFormatter {
    override fun format(context: CartesianMeasuringContext, value: Double, verticalAxisPosition: Axis.Position.Vertical?): CharSequence {
        if (kind == 0) {
            val graphOption = source as RaceReplayLineGraphOptions
            val distanceUnit = unit as UnitDistance
            return when (graphOption) {
                RaceReplayLineGraphOptions.Speed -> {
                    // m/s to km/h
                    (value * 3.6).roundToInt().toString()
                }
                RaceReplayLineGraphOptions.Pace -> {
                    // The value times paceFactor is read as milliseconds, and toLong drops the
                    // fraction.
                    val computedDuration = Duration.ofMillis((value * distanceUnit.paceFactor).toLong())
                    CoroutineUtils.formatDuration(computedDuration, false, true, null)
                }
            }

        } else {
            val extra = source as ExtraStore.Key<WeatherForecastOption>
            val unitTemp = unit as UnitTemperature
            val config = context.model
            // getOrNull yields null when the model has no entry for this key, so such values use
            // the plain integer branch.
            val option = config.extraStore.getOrNull(extra)

            return when (option) {
                WeatherForecastOption.TEMPERATURE -> {
                    val temp = when (unitTemp) {
                        // toInt truncates toward zero, so 21.9 shows as 21 and -3.7 shows as -3.
                        UnitTemperature.CELSIUS -> value.toInt()
                        UnitTemperature.FAHRENHEIT -> AppHelpers.celsiusToFahrenheit(value).toInt()
                    }
                    "$temp \u00ba"
                }
                WeatherForecastOption.WIND_SPEED -> {
                    when (AppPreferences.getSpeedUnit()) {
                        UnitSpeed.KILOMETERS_PER_HOUR -> value.toInt().toString()
                        // Dividing by 1.60934, the kilometres in a mile, turns 100 into 62.1,
                        // shown as 62.
                        UnitSpeed.MILES_PER_HOUR -> (value / 1.60934).toInt().toString()
                    }
                }
                WeatherForecastOption.HUMIDITY -> {
                    "${(value * 100).toInt()}%"
                }
                else -> value.toInt().toString()
            }
        }
    }



}
