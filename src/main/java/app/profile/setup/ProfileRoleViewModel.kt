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

    /** The role picked on the screen; null until one is picked. */
    var selectedRole: ProfileRole? = null
        set(value) {
            field = value
            if (value != null) roleState.value = value
        }

    /** The same pick, under the name the shared observers write it. */
    var role: ProfileRole?
        get() = selectedRole
        set(value) { selectedRole = value }

    /** True when the profile came with a role already, which the screen then preselects. */
    val hasExistingRole = N_2(false)

    /** Emits once each time the step is left; the screen navigates on it. */
    val transition = N_2<ProfileSetupTransition>()

    /** Takes over the role a profile already has. */
    fun setExistingRole(existing: ProfileRole?) {
        if (existing != null) {
            selectedRole = existing
            hasExistingRole.value = true
        }
    }

    /** Leaves the step the given way. */
    fun next(way: ProfileSetupTransition = ProfileSetupTransition.NEXT) {
        transition.value = way
    }
}

/** How the role step is left: on to the next step, or on to linking the organiser's fans. */
enum class ProfileSetupTransition {
    NEXT,
    LINK_MY_FANS,
}
