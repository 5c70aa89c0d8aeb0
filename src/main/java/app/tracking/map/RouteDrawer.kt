/*
 * Keeps the course it draws in two fields, the line and the checkpoint markers, so that it can
 * remove exactly its own shapes later. showRoute always clears first and then redraws, and
 * clearRoute empties both fields. Repeated calls therefore replace the course rather than stacking
 * copies.
 */
package app.tracking.map

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import app.list.model.RouteCheckpoint
import event.state.EventState
import eventui.PoiIconFactory

/**
 * Draws a race's course on the tracking map (TrackingMapHandler 11): its line in the event's colour
 * and a timing marker per checkpoint, leaving the map's other markers; [clearRoute] takes it off.
 */
class RouteDrawer(private val context: Context, private val map: GoogleMap) {
    private var line: Polyline? = null
    private val checkpointMarkers = ArrayList<Marker>()

    fun showRoute(checkpoints: List<RouteCheckpoint>, center: LatLng, path: List<LatLng>) {
        // Clearing first is what keeps a second call from leaving the previous course on the map.
        clearRoute()
        if (path.isNotEmpty()) {
            // The width is 4 dp turned into pixels, so a density of 3 gives 12 px. With an empty
            // path there is no line, but the markers and the camera move still happen.
            line = map.addPolyline(PolylineOptions().addAll(path).color(EventState.getEventColor()).width(4 * context.resources.displayMetrics.density))
        }
        // A marker that addMarker returns as null is not tracked. The zIndex of 500 draws the
        // checkpoints above lower markers.
        checkpoints.forEach { checkpoint ->
            map.addMarker(MarkerOptions().position(checkpoint.position).icon(PoiIconFactory.createIcon(context, 6, false)).zIndex(500f))
                ?.let(checkpointMarkers::add)
        }
        // newLatLng moves the centre of the view and keeps the current zoom.
        map.animateCamera(CameraUpdateFactory.newLatLng(center))
    }

    fun clearRoute() {
        line?.remove()
        line = null
        checkpointMarkers.forEach { it.remove() }
        checkpointMarkers.clear()
    }
}
