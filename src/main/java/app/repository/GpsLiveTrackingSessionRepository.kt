/*
 * Reads, observes, overwrites and clears the stored GPS live-tracking session through the DAO.
 * Start and pause read the session, copy it with a new state and sync it back, so both do nothing
 * when no session is stored.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.data.query.GpsLiveTrackingSessionDao
import app.list.model.GpsLiveTrackingSession
import nu.veldezo.event_core.data.model.GpsSessionState

class GpsLiveTrackingSessionRepository(
    private val gpsLiveTrackingSessionDao: GpsLiveTrackingSessionDao,
) {
    suspend fun clearSessions() {
        gpsLiveTrackingSessionDao.clear()
    }

    fun observeSession(): LiveData<GpsLiveTrackingSession?> {
        return gpsLiveTrackingSessionDao.observe()
    }

    suspend fun getSession(): GpsLiveTrackingSession? {
        return gpsLiveTrackingSessionDao.get()
    }

    suspend fun syncSession(session: GpsLiveTrackingSession) {
        gpsLiveTrackingSessionDao.sync(session)
    }

    /**
     * Only the state changes; every other field is kept as read, so a concurrent sync between the
     * read and the write is overwritten.
     */
    suspend fun startSession() {
        val session = getSession() ?: return

        gpsLiveTrackingSessionDao.sync(
            session.copy(
                state = GpsSessionState.Started,
            )
        )
    }

    suspend fun pauseSession() {
        val session = getSession() ?: return

        gpsLiveTrackingSessionDao.sync(
            session.copy(
                state = GpsSessionState.Paused,
            )
        )
    }
}
