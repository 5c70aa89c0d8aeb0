/*
 * Asks Play services whether the current location settings can serve a high-accuracy request, and
 * reports the answer through a boolean callback.
 */
package app.settings

import android.content.Context
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

/** Checks the device's location settings for high-accuracy fixes. */
object LocationSettingsHelper {
    /** [onResult] learns whether the settings allow the fixes. */
    fun checkLocationSettings(context: Context, onResult: (Boolean) -> Unit) {
        // The check uses a request with a 2500 ms interval.
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2500L).build())
            .build()
        // Any failed check reports false, and the user is not offered a way to resolve it.
        LocationServices.getSettingsClient(context).checkLocationSettings(request)
            .addOnSuccessListener { onResult(true) }
            .addOnFailureListener { onResult(false) }
    }
}
