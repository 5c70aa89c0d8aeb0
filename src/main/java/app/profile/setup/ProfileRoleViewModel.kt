package app.profile.setup

import androidx.lifecycle.MutableLiveData as N_2
import androidx.lifecycle.e0_2
import editprofile.ScreenTracker as AnalyticsTracker
import base.ViewModelBase
import nu.veldezo.event_core.data.model.ProfileRole

class ProfileRoleViewModel(val repository: AnalyticsTracker) : ViewModelBase() {

    // Selected role
    val roleState = N_2(ProfileRole.PARTICIPANT)
    /**
     * The same object as roleState, so writes through either name are visible through both; the
     * initial role is PARTICIPANT.
     */
    val roleInput = roleState
    val displayRole = e0_2.n(roleInput) { it != null }
}
