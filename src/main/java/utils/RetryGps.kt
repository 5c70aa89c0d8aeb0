package utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.context.ContextHolder
import nu.veldezo.event_core.global.Feature

/**
 * Whether GPS tracking must be set up again before the user goes on: the event tracks by GPS and
 * the app may not read the precise location (the GPS dialog asks for it).
 */
fun isRetryGps(): Boolean {
    if (!Feature.GPS_TRACKING.isEnabled) return false
    val granted = ContextCompat.checkSelfPermission(ContextHolder.context, Manifest.permission.ACCESS_FINE_LOCATION)
    return granted != PackageManager.PERMISSION_GRANTED
}
