package app.repository

import api.SettingsApi
import app.data.query.EventSettingsDao
import event.state.EventState
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.OnboardingPart
import app.list.model.EventSettingsCache
import nu.veldezo.event_core.data.model.EventSettings

class SettingsRepository(
    val settingsApi: SettingsApi,
    val anonymousSettingsDao: EventSettingsDao,
) {
    /**
     * Suspends until the stored settings for the current EventState event are read.
     */
    suspend fun getAnonymousSettings() = anonymousSettingsDao.getSettingsBlocking(EventState.eventId)

    /** Sends changed settings of the anonymous user for the open event and stores what comes back. */
    suspend fun updateAnonymousSettings(settings: Map<String, Any>): EventSettings {
        val saved = settingsApi.fetchSettings(settings, EventState.eventId)
        anonymousSettingsDao.saveSettings(EventSettingsCache(EventState.eventId, saved))
        return saved
    }

    /** Creates the anonymous profile of the open event in [scope]: the onboarding moves on to its second part. */
    fun createAnonymousProfile(scope: CoroutineScope, created: MutableLiveData<Boolean>) {
        scope.launch {
            val result = runCatching { updateAnonymousSettings(mapOf("onboarding" to OnboardingPart.Second)) }
            created.value = result.isSuccess
        }
    }
}
