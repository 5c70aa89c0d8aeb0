/*
 * Pairs each temperature unit with the string resource that UnitResProvider exposes as unitResId.
 */
package nu.veldezo.event_core.data.model

import common.UnitResProvider
import nu.veldezo.event_core.R

enum class UnitTemperature(override val unitResId: Int) : UnitResProvider {
    CELSIUS(R.string.unit_degree_celcius),
    FAHRENHEIT(R.string.unit_degree_fahrenheit),
}
