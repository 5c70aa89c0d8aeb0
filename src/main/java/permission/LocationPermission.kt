package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether location may be read: fine location when [fine], else fine or coarse. */
fun Context.isLocationPermissionGranted(fine: Boolean): Boolean {
    fun granted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    return granted(Manifest.permission.ACCESS_FINE_LOCATION) ||
        !fine && granted(Manifest.permission.ACCESS_COARSE_LOCATION)
}
