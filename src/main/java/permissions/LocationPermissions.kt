package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object LocationPermissions {
    /**
     * Whether the app may read the location: fine or coarse granted, and with [background] also
     * the background location.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context, background: Boolean): Boolean {
        fun granted(permission: String) = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        val foreground = granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION)
        return foreground && (!background || granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
    }

    /**
     * Whether fine or coarse location is granted. When it is not and [requestPermission] is true,
     * an activity context is asked for both.
     */
    @JvmStatic
    fun check(context: Context, requestPermission: Boolean): Boolean {
        val granted = hasLocationPermission(context, false)
        if (!granted && requestPermission && context is android.app.Activity) {
            androidx.core.app.ActivityCompat.requestPermissions(
                context,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION,
            )
        }
        return granted
    }

    /**
     * Checks that the device's location settings allow high-accuracy updates and answers
     * [onResult] with true when they do. When they don't and the context is an activity, the
     * system dialog to turn location on is shown and the answer is false (the dialog's result
     * comes to the activity).
     */
    @JvmStatic
    fun requestLocation(context: Context, onResult: (Boolean) -> Unit) {
        val request = com.google.android.gms.location.LocationRequest.Builder(
            com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY, 2500L
        ).build()
        val settings = com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(request).build()
        com.google.android.gms.location.LocationServices.getSettingsClient(context)
            .checkLocationSettings(settings)
            .addOnSuccessListener { onResult(true) }
            .addOnFailureListener { error ->
                if (error is com.google.android.gms.common.api.ResolvableApiException && context is android.app.Activity) {
                    runCatching { error.startResolutionForResult(context, REQUEST_LOCATION) }
                }
                onResult(false)
            }
    }

    /** The request code of the permission and settings requests made here. */
    const val REQUEST_LOCATION = 1001
}
