/*
 * Runs one settings change as a coroutine body, with the type code choosing between a named
 * setting key and the profile setting. Each path raises the view model's mutableEvents flag, sends
 * the value through a repository, passes the result to
 * ProfileSettingsViewModel.refreshIfSuccessful, then clears the flag after a 200 ms wait.
 */
package app.settings.sync

import kotlinx.coroutines.CoroutineScope

import app.helpers.SharedHelpers
import app.storage.Local as PaddingKt
import kotlinx.coroutines.delay

/**
 * Centralizes the logic for syncing user settings.
 * Each job carries the ViewModel, the target value and the kind of setting to sync.
 */
class SettingsSyncJob(
    private val viewModel: ProfileSettingsViewModel,
    private val value: Boolean,
    private val type: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The form the launchers build it in: the continuation is not used. */
    constructor(viewModel: ProfileSettingsViewModel, value: Boolean, completion: kotlin.coroutines.Continuation<*>?, type: Int) :
        this(viewModel, value, type)

    /** Runs the sync when launched as a coroutine. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    companion object {
        const val TYPE_GENERAL_UPDATES: Int = 0
        const val TYPE_LIVE_TRACKING: Int = 1
        const val TYPE_DETAILED_PROFILE: Int = 2
    }

    /**
     * Type 0 sends "general_updates" and type 1 sends "live_tracking_updates". Type 2, or any
     * other number, goes to syncProfile.
     */
    suspend fun invoke() {
        when (type) {
            TYPE_GENERAL_UPDATES -> syncSetting("general_updates")
            TYPE_LIVE_TRACKING -> syncSetting("live_tracking_updates")
            else -> syncProfile()
        }
    }

    private suspend fun syncSetting(key: String) {
        val eventsState = viewModel.mutableEvents
        // setValue on LiveData must be called on the main thread, so this job has to be launched
        // on a main-thread dispatcher.
        eventsState.setValue(true)

        // The stored identifier decides which repository receives the change
        val shouldBackupPreferences = PaddingKt.shouldBackupPreferences
        val loginToken = shouldBackupPreferences.getString("unique_identifier", null)

        // Without a stored identifier, the change is sent only for a logged-in user, wrapped under
        // "event_settings" in a profile update. Otherwise nothing is sent, but the flag still goes
        // up and down.
        if (loginToken == null) {
            if (PaddingKt.isLoggedIn()) {
                val profileData = mutableMapOf<String, Boolean>(key to this.value)
                val wrapper = mutableMapOf<String, Map<String, Boolean>>("event_settings" to profileData)
                val result = viewModel.profileRepository.updateProfile(wrapper)
                ProfileSettingsViewModel.refreshIfSuccessful(viewModel, result)
            }
        } else {
            // With an identifier, the single key and value go to the anonymous settings through
            // safeApiCall.
            val settings = java.util.Collections.singletonMap<String, Boolean>(key, this.value)
            val result = SharedHelpers.safeApiCall {
                viewModel.settingsRepository.updateAnonymousSettings(settings)
            }
            ProfileSettingsViewModel.refreshIfSuccessful(viewModel, result)
        }

        // This keeps the busy flag true for at least 200 ms after the call returns.
        delay(200L)
        eventsState.setValue(false)
    }

    private suspend fun syncProfile() {
        val eventsState = viewModel.mutableEvents
        eventsState.setValue(true)

        val result = viewModel.profileRepository.updateProfileSetting(this.value)
        ProfileSettingsViewModel.refreshIfSuccessful(viewModel, result)

        delay(200L)
        eventsState.setValue(false)
    }
}
