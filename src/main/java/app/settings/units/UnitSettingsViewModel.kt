/*
 * Holds the unit settings list in a MutableLiveData created with its initial value, so observers
 * receive it at once. Three settings, for speed, distance and temperature, each pair a string key
 * and a heading resource with two options. Each option maps an enum value to a label resource.
 */
package app.settings.units

import androidx.lifecycle.MutableLiveData as N_2

import app.list.model.UnitOption
import app.list.model.UnitSetting

import base.ViewModelBase

import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature

class UnitSettingsViewModel : ViewModelBase() {
    /**
     * The entries keep this order, the metric option comes first in each, and the list is built
     * once per view model instance.
     */
    val units = N_2(
        listOf(
            UnitSetting(
                "unit_speed",
                R.string.edit_profile_unit_speed_heading,
                listOf(
                    UnitOption(UnitSpeed.KILOMETERS_PER_HOUR, R.string.edit_profile_unit_km_per_hour),
                    UnitOption(UnitSpeed.MILES_PER_HOUR, R.string.edit_profile_unit_mi_per_hour)
                )
            ),
            UnitSetting(
                "unit_distance",
                R.string.edit_profile_unit_distance_heading,
                listOf(
                    UnitOption(UnitDistance.KILOMETERS, R.string.edit_profile_unit_km),
                    UnitOption(UnitDistance.MILES, R.string.edit_profile_unit_mi)
                )
            ),
            UnitSetting(
                "unit_temperature",
                R.string.edit_profile_unit_temperature_heading,
                listOf(
                    UnitOption(UnitTemperature.CELSIUS, R.string.edit_profile_unit_celsius),
                    UnitOption(UnitTemperature.FAHRENHEIT, R.string.edit_profile_unit_fahrenheit)
                )
            )
        )
    )
}
