package app.explore

import android.graphics.Color
import app.viewholder.MapViewHolder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.TimingLoop

/** The course drawn on a map header; kept on the holder's view, so a recycled holder gets the new one. */
var MapViewHolder.routePoints: List<LatLng>
    @Suppress("UNCHECKED_CAST")
    get() = itemView.getTag(R.id.map_view) as? List<LatLng> ?: emptyList()
    set(value) = itemView.setTag(R.id.map_view, value)

/** The timing points marked on a map header. */
var MapViewHolder.mapMarkers: List<TimingLoop>
    @Suppress("UNCHECKED_CAST")
    get() = itemView.getTag(R.id.map_card) as? List<TimingLoop> ?: emptyList()
    set(value) = itemView.setTag(R.id.map_card, value)

/**
 * Draws [route] as a line and the [markers] through the holder's marker rendering, and moves the
 * camera onto the course. Before the map is ready only the markers are kept (the holder draws them
 * when it gets its map).
 */
fun MapViewHolder.drawOnMap(route: List<LatLng>, markers: List<TimingLoop>) {
    items = markers
    val map = map ?: return
    map.clear()
    if (route.isNotEmpty()) {
        map.addPolyline(PolylineOptions().addAll(route).color(Color.BLACK).width(8f))
        val bounds = LatLngBounds.Builder().apply { route.forEach { include(it) } }.build()
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 48))
    }
    updateMarkers(markers, selectedItems)
}
