package profilesetup

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.shared.data.network.Status
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel
import kotlin.coroutines.Continuation

/**
 * The profile setup's last step for a volunteer: sends the chosen role as the profile's settings for
 * the event, turns the initial setup off and tells the screen to leave the setup; when the profile
 * cannot be saved it reports an error instead and the setup stays.
 */
class CompleteProfileSetupJob(
    private val viewModel: ProfileSetupViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = mapOf<String, Any?>("role" to viewModel.selectedRole.name.lowercase())
        if (viewModel.profileRepository.updateProfile(mapOf("event_settings" to settings)).status != Status.SUCCESS) {
            viewModel.errorEvents.emit(true)
            return
        }
        app.prefs.AppPreferences.defaultPreferences.edit().putBoolean("show_initial_profile_setup", false).apply()
        viewModel.navigateEvents.emit(true)
    }
}
