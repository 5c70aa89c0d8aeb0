package app.profile.setup

import androidx.lifecycle.MutableLiveData as N_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.e0_2
import combine.LiveDataCombiner as CacheValidator
import base.ViewModelBase

class ProfileSetupLastPageViewModel(handle: SavedStateHandle) : ViewModelBase() {
    /**
     * A missing extra counts as not the last page.
     */
    val isLastPage: Boolean = handle.get<Boolean>("extra_is_last_page") ?: false
    val firstPageFlag = N_2(false)
    val secondPageFlag = N_2(false)
    /**
     * Derived from both flags, which start false.
     */
    val combinedState = e0_2.n(CacheValidator.combine(firstPageFlag, secondPageFlag)) { (first, second) ->
        // The look of each state, as the merged lambda's case 17 gives it
        if (first == true) {
            if (second == true) {
                SecondaryResourceStyle(2132018194, 2132018187, 2131099880, if (isLastPage) 2132018190 else 2132017586)
            } else {
                ResourceStyle.dark
            }
        } else {
            ResourceStyle.light
        }
    }

    // The GPS page: location switched on (first flag) and the location permission (second flag)
    val gpsFlag = firstPageFlag
    val gpsPermissionFlag = secondPageFlag

    /** The GPS page's combinations of location setting and permission, as the looks they map to. */
    object CombinedState {
        val GPS_ENABLED_AND_GRANTED: GpsState = SecondaryResourceStyle(2132018194, 2132018187, 2131099880, 0)
        val GPS_ENABLED_AND_DENIED: GpsState = ResourceStyle.dark
        val GPS_DISABLED_AND_GRANTED: GpsState = ResourceStyle.light
        val GPS_DISABLED_AND_DENIED: GpsState = ResourceStyle.light
    }

    /** Whether the page lets the setup go on. */
    val ready = N_2(false)

    fun setReady(isReady: Boolean) {
        ready.value = isReady
    }
}
