package app.repository

import api.SettingsApi
import app.data.query.EventSettingsDao
import event.state.EventState

class SettingsRepository(
    val settingsApi: SettingsApi,
    val anonymousSettingsDao: EventSettingsDao,
) {
    /**
     * Suspends until the stored settings for the current EventState event are read.
     */
    suspend fun getAnonymousSettings() = anonymousSettingsDao.getSettingsBlocking(EventState.eventId)
}
