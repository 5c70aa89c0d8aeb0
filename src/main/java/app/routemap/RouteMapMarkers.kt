package app.routemap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import nu.veldezo.event_core.feature.tracking.MapType

/**
 * Taps on the route map's markers: a marker tagged with a race id opens that race's ticker, one
 * tagged with a [HighlightTag] opens the highlight ticker of its race, and any other marker brings
 * the camera to it. [mapType] is read whenever the map type is applied.
 */
class RouteMapMarkers(
    private val map: GoogleMap,
    private val openRaceTicker: (Long) -> Unit,
    private val openHighlightTicker: (Long) -> Unit,
    private val mapType: () -> MapType,
    private val zoomTo: (LatLng) -> Unit,
) : GoogleMap.OnMarkerClickListener {

    /** The tag of a highlight marker: the race the highlight belongs to. */
    data class HighlightTag(val raceId: Long)

    init {
        map.setOnMarkerClickListener(this)
        applyMapType()
    }

    /** Shows the map in the type [mapType] gives now. */
    fun applyMapType() {
        map.mapType = when (mapType()) {
            MapType.STANDARD -> GoogleMap.MAP_TYPE_NORMAL
            MapType.SATELLITE -> GoogleMap.MAP_TYPE_SATELLITE
            MapType.HYBRID -> GoogleMap.MAP_TYPE_HYBRID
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
