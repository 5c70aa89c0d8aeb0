/*
 * Holds the role picked during onboarding: selectRole saves it to app preferences first, then
 * publishes it through a state flow that is exposed as LiveData.
 */
package app.onboarding

import androidx.lifecycle.asLiveData
import base.ViewModelBase
import editprofile.ScreenTracker as AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import nu.veldezo.event_core.data.model.ProfileRole
import app.prefs.AppPreferences

class OnboardingRoleViewModel(val repository: AnalyticsTracker) : ViewModelBase() {

    /**
     * Starts as null until selectRole runs, so readers of role must handle null.
     */
    private val roleFlow = MutableStateFlow<ProfileRole?>(null)
    val role = roleFlow.asLiveData()

    fun selectRole(role: ProfileRole) {
        AppPreferences.setSelectedRole(role)
        roleFlow.value = role
    }
}
