package app.repository

import api.SettingsApi
import app.data.query.EventSettingsDao
import event.state.EventState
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
}
