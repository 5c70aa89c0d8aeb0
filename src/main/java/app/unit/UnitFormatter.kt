package app.unit

import app.prefs.AppPreferences
import nu.veldezo.event_core.data.model.UnitDistance
import kotlin.math.roundToInt

/** Formats heights in the unit system the user chose: metres with kilometres, feet with miles. */
object UnitFormatter {
    private const val FEET_PER_METRE = 3.28084

    fun formatElevation(elevation: Double): String =
        if (AppPreferences.getDistanceUnit() == UnitDistance.MILES) "${(elevation * FEET_PER_METRE).roundToInt()} ft"
        else "${elevation.roundToInt()} m"
}
