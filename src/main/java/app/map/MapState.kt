package app.map

import android.content.Context
import app.replay.MarkerUpdateLambda
import app.replay3.MarkerKey
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Job

/** The replay's participant markers on the map, with the draw job in flight for each. */
class MapState {
    /** Null until the replay's map is ready. */
    var mapHandle: GoogleMap? = null
    val markers = LinkedHashMap<MarkerKey, Marker>()
    val jobs = LinkedHashMap<MarkerKey, Job>()
    var selectedKey: MarkerKey? = null

    /** The map the markers are drawn on; the same as [mapHandle]. */
    var map: GoogleMap?
        get() = mapHandle
        set(value) {
            mapHandle = value
        }

    /** Keeps the markers of the participants of [keys] only (an empty list removes them all). */
    fun update(keys: List<MarkerKey>) = syncMarkers(keys)

    /** Removes the markers, and cancels the draws, of participants no longer in [keys]. */
    fun syncMarkers(keys: List<MarkerKey>) {
        markers.keys.filter { it !in keys }.forEach { markers.remove(it)?.remove() }
        jobs.keys.filter { it !in keys }.forEach { jobs.remove(it)?.cancel() }
    }

    /** Adds, moves or removes the marker of one participant. */
    fun drawMarker(
        participantId: Long,
        zIndex: Int,
        visible: Boolean,
        position: LatLng,
        context: Context?,
        color: Int,
        title: String,
    ) {
        MarkerUpdateLambda(this, participantId, zIndex, visible, position, context, color, title, null)
            .invokeSuspend(Unit)
    }
}
