package app.data.query

import androidx.lifecycle.LiveData
import app.list.model.GpsLiveTrackingSession

/** The gps_live_tracking_session table: the one live tracking session of this device. */
interface GpsLiveTrackingSessionDao {
    fun observe(): LiveData<GpsLiveTrackingSession?>

    suspend fun get(): GpsLiveTrackingSession?

    suspend fun sync(session: GpsLiveTrackingSession)

    suspend fun clear()
}
