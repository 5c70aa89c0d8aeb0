package weather

import android.os.Bundle
import androidx.navigation.NavArgs

/** The weather forecast sheet's navigation arguments: the day shown, and whether it is now. */
data class WeatherForecastBottomSheetArgs(val day: String, val isNow: Boolean = false) : NavArgs {
    /** The day shown; the same as [day]. */
    val date: String
        get() = day

    /** Whether the sheet shows the weather now; the same as [isNow]. */
    val isLive: Boolean
        get() = isNow

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeatherForecastBottomSheetArgs {
            bundle.classLoader = WeatherForecastBottomSheetArgs::class.java.classLoader
            val day = requireNotNull(bundle.getString("day")) { "Required argument \"day\" is missing and does not have an android:defaultValue" }
            return WeatherForecastBottomSheetArgs(day, bundle.getBoolean("isNow", false))
        }
    }
}
