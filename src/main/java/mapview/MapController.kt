package mapview

import android.graphics.Color
import android.widget.TextView
import app.list.model.RouteHighlight
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import event.state.EventState

/**
 * Draws a race's route on [map] and handles taps on its markers: the start marker (tagged with the
 * race id) opens the race's ticker, a highlight marker (tagged with a [HighlightTag]) opens the
 * ticker of the race's highlights, any other marker is handed to [zoomTo] with its position.
 * [bindLabel] gives a label of the map (such as the race's name over it) its tap action.
 */
class MapController(
    private val map: MapHandle,
    private val openRaceTicker: (Long) -> Unit,
    private val openHighlightTicker: (Long) -> Unit,
    private val bindLabel: (Any?) -> Any?,
    private val zoomTo: (Any?) -> Any?,
) : GoogleMap.OnMarkerClickListener {

    /** The tag of a highlight marker: the race the highlight belongs to. */
    data class HighlightTag(val raceId: Long)

    init {
        map.setOnMarkerClickListener(this)
    }

    /** Gives [label] the tap action of the map's labels. */
    fun bindLabel(label: TextView) {
        bindLabel.invoke(label)
    }

    /**
     * Replaces what the map shows by the route: [path] as a line in the event's colour, a start
     * marker at [startMarkerPosition] and a marker per highlight; the camera moves to take in the
     * whole path (or to the start marker when the path is empty). With [raceId] the markers open
     * that race's tickers.
     */
    fun showRoute(
        routeHighlights: List<RouteHighlight>,
        startMarkerPosition: LatLng,
        path: List<LatLng>,
        raceId: Long? = null,
    ) {
        map.clear()
        if (path.isNotEmpty()) {
            map.addPolyline(PolylineOptions().addAll(path).color(runCatching { EventState.eventColor }.getOrDefault(Color.BLUE)).width(8f))
        }
        map.addMarker(MarkerOptions().position(startMarkerPosition))?.tag = raceId
        for (highlight in routeHighlights) {
            map.addMarker(
                MarkerOptions().position(highlight.latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
            )?.tag = raceId?.let { HighlightTag(it) }
        }
        if (path.size > 1) {
            val bounds = LatLngBounds.Builder().apply { path.forEach { include(it) } }.build()
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 64))
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(startMarkerPosition, 14f))
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        when (val tag = marker.tag) {
            is Long -> openRaceTicker(tag)
            is HighlightTag -> openHighlightTicker(tag.raceId)
            else -> zoomTo(marker.position)
        }
        return true
    }
}
