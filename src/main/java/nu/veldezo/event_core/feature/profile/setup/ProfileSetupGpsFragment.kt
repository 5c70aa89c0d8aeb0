/*
 * Provides the location page of profile setup. It can also run on its own, which editMode detects
 * by the parent fragment's type. The grant button requests fine and coarse location together.
 * onResume re-reads whether location is on and whether fine location is granted, and stores both
 * as flags on ProfileSetupLastPageViewModel. The permission result also updates the permission
 * flag. The view model combines the flags into a state, and the page reports itself ready for four
 * listed states and not ready for any other.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import app.util5.setFlag
import app.util5.viewBinding
import app.location.LocationUtils
import app.profile.setup.ProfileSetupLastPageViewModel
import app.profile.setup.ProfileSetupViewModel4 as ProfileSetupViewModel
import event.state.EventState
import i2.c_2
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding
import x2.N_2

class ProfileSetupGpsFragment : Hilt_ProfileSetupGpsFragment() {

    internal val binding: FragmentProfileSetupGpsBinding by viewBinding(FragmentProfileSetupGpsBinding::bind)

    /**
     * Shared with sibling pages under the same parent fragment. requireParentFragment throws
     * IllegalStateException if this fragment has no parent.
     */
    internal val viewModel: ProfileSetupLastPageViewModel by viewModels(ownerProducer = { requireParentFragment() })
    internal val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.navigation_profile_setup)

    /** Whether this page is shown on its own (to change the setting) rather than inside the setup pager. */
    internal val editMode: Boolean get() = parentFragment !is ProfileSetupFragment

    /**
     * Only the fine-location entry sets the flag. For example, the result {fine: false, coarse:
     * true} stores false, and a missing fine entry also stores false.
     */
    internal val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { viewModel.gpsPermissionFlag.setFlag(it[gpsPermission] == true) }

    private val locationManager by lazy {
        // Reads the context on first access, so the first read must happen while the fragment is
        // attached.
        requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        N_2.m(binding.root) { _, insets -> insets }

        binding.buttonActionGrant.run {
            setTextColor(EventState.eventColor)
            setOnClickListener {
                // Both permissions are requested in a single request.
                permissionLauncher.launch(arrayOf(gpsPermission, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }

        viewModel.combinedState.observe(
            viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    // These four states make the page ready. Any other state, including null,
                    // falls to else and clears readiness.
                    ProfileSetupLastPageViewModel.CombinedState.GPS_ENABLED_AND_GRANTED,

                    ProfileSetupLastPageViewModel.CombinedState.GPS_ENABLED_AND_DENIED,

                    ProfileSetupLastPageViewModel.CombinedState.GPS_DISABLED_AND_GRANTED,

                    ProfileSetupLastPageViewModel.CombinedState.GPS_DISABLED_AND_DENIED ->
                        viewModel.setReady(true)

                    else -> viewModel.setReady(false)
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()

        // Check location flag change

        viewModel.gpsFlag.setFlag(LocationUtils.isLocationEnabled(requireContext()))
        // Both flags are re-read on every resume, so location or permission changes made in system
        // settings are picked up when the user returns.
        viewModel.gpsPermissionFlag.setFlag(c_2.a(requireContext(), gpsPermission) == PackageManager.PERMISSION_GRANTED)
    }

    companion object {

        /**
         * Fine location is the only permission whose grant decides the permission flag.
         */
        private const val gpsPermission = Manifest.permission.ACCESS_FINE_LOCATION
    }
}
