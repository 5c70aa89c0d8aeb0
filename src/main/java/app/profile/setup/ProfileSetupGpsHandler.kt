/*
 * Serves the GPS setup fragment in two roles. As the insets listener, it turns the insets it reads
 * into margins on the binding's container. As the activity-result callback, it rechecks fine
 * location permission and updates the view model's granted state.
 */
package app.profile.setup

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import contentcompat.ContentCompat
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import androidx.activity.result.ActivityResultCallback as ResultCallback
import viewcompat.OnApplyInsetsListener
import androidx.core.view.WindowInsetsCompat

class ProfileSetupGpsHandler(val fragment: ProfileSetupGpsFragment) : ResultCallback<Any?>, OnApplyInsetsListener {

    /**
     * Handle window insets
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Get the insets to apply
        val systemBarsInsets = insets.impl.getInsets(519)

        // Apply the insets as margins to the container view of the fragment
        fragment.binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = systemBarsInsets.left
            rightMargin = systemBarsInsets.right
            topMargin = systemBarsInsets.top
            bottomMargin = systemBarsInsets.bottom
        }

        // The insets are returned unchanged, so child views still receive them.
        return insets
    }

    /**
     * Handle permission flow result for GPS permissions
     */
    override fun onResult(o: Any?) {
        // requireContext throws if the fragment is detached by the time the result arrives.
        val viewModel = fragment.gpsViewModel.value
        val context = fragment.requireContext()
        // The result payload is ignored and the permission is read afresh. A value of 0 is
        // PackageManager.PERMISSION_GRANTED.
        val granted = ContentCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0

        // Update granted status
        val isPermissionGranted = viewModel.isPermissionGranted
        if (granted != isPermissionGranted.d()) {
            isPermissionGranted.k(granted)
        }
    }
}
