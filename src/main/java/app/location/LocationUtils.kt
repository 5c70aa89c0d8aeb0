package app.location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** The device's location setting. */
object LocationUtils {
    /** Whether location is switched on in the system settings. */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
}
