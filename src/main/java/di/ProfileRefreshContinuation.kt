/*
 * Runs one of the profile screen's background loads as a suspend function of the coroutine scope,
 * writing the results into the ProfileViewModel's LiveData. Modes 1 and 3 keep the old value when
 * unwrapResource yields null.
 */
package di

import actions.loadRecommendedActions
import androidx.lifecycle.viewModelScope
import app.helpers.unwrapResource
import helpers.isOnline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import foreground.CurrentActivity
import nu.veldezo.event_core.feature.main.MainActivity

// The mode selects which of the profile screen's background loads runs
class ProfileRefreshContinuation(
    private val viewModel: ProfileViewModel,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form the click hubs launch it in: view model, an unused continuation, mode. */
    constructor(viewModel: ProfileViewModel, completion: kotlin.coroutines.Continuation<*>?, mode: Int) : this(viewModel, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val liveData = viewModel.refreshing
                // The refreshing flag is set to true before the main view model refresh and back
                // to false after it, whether or not a MainActivity was found.
                liveData.value = true
                // When the current activity is not a MainActivity, the cast gives null. In that
                // case only the flag toggles.
                val activity = CurrentActivity.activity as? MainActivity
                if (activity != null) {
                    activity.mainViewModel.refreshProfile()
                }
                liveData.value = false
            }
            1 -> {
                val activities = unwrapResource(viewModel.profileRepository.getActivities())
                activities?.let { viewModel.activities.value = it }
            }
            2 -> {
                // Fetch profile
                val profile = viewModel.profileRepository.fetchLocalProfiles()
                // Recommended actions load only when the device is online and the stored profile
                // has a participant. They are launched in viewModelScope, not in the scope passed
                // in.
                if (isOnline() && profile?.participant != null) {
                    viewModel.viewModelScope.launch {
                        loadRecommendedActions(viewModel, profile)
                    }
                }
            }
            else -> {
                // Mode 3, used by loadParticipants, and any other unmatched mode both reach this
                // branch.
                val participants = unwrapResource(viewModel.profileRepository.getParticipants())
                participants?.let { viewModel.participants.value = it }
            }
        }
    }
}
