package dao

import app.list.model.EventSettingsCache

/** The anonymous_settings table: the settings of a user without an account, per event. */
interface AnonymousSettingsDao {
    suspend fun getSettingsBlocking(eventId: Long): EventSettingsCache?

    suspend fun saveSettings(eventSettingsCache: EventSettingsCache)

    suspend fun deleteSettings()
}
