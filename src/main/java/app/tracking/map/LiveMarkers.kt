package app.tracking.map

import android.content.Context
import app.list.model.GpsPing
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.LivePassing

/** A participant's place on the live map: the latest GPS ping, with the latest passing as snippet. */
data class LiveMarker(val id: Long, val title: String, val snippet: String, val position: LatLng)

/** Builds the live map's participant markers and keeps the draw job of each. */
class LiveMarkers {
    val jobs = LinkedHashMap<Long, Job>()

    fun createMarker(context: Context, passing: LivePassing, ping: GpsPing): LiveMarker = LiveMarker(
        passing.participant.id,
        passing.participant.fullName(),
        context.getString(R.string.tracking_marker_passing, passing.timelineName ?: passing.timeline.name),
        LatLng(ping.latitude, ping.longitude),
    )
}
