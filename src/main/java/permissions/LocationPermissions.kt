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
}
