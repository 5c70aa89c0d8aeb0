package loading

import di.ProfileRefreshContinuation
import di.ProfileViewModel
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the signed-in profile from the server (the repository stores it, the screen shows it
 * through the profile live data), then the profile's activities and recommended actions.
 * refreshing is true while the profile loads; completion runs at the end.
 */
suspend fun refreshProfile(force: Boolean, viewModel: ProfileViewModel, completion: () -> Unit) = coroutineScope {
    viewModel.refreshing.value = true
    viewModel.profileRepository.refreshProfile()
    viewModel.refreshing.value = false
    ProfileRefreshContinuation(viewModel, 1).invoke(this)
    ProfileRefreshContinuation(viewModel, 2).invoke(this)
    completion()
}
