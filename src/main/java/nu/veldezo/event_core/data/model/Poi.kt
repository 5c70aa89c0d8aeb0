package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A point of interest along a route; read and written by PoiJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class Poi(
    val name: String,
    val icon: Icon?,
    val group: String?,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val distance_on_track: Double?,
) {
    /** The point's position on the map. */
    fun latLng(): com.google.android.gms.maps.model.LatLng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
}
