package nu.veldezo.event_core.data.model

import android.content.Context
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A point of interest along a route; read and written by PoiJsonAdapter.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Poi(
    val name: String,
    val icon: Icon?,
    val group: String?,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val distance_on_track: Double?,
) : Parcelable {
    /** The point's position on the map. */
    fun latLng(): com.google.android.gms.maps.model.LatLng = com.google.android.gms.maps.model.LatLng(latitude, longitude)

    /** The point's position on the map; the same as [latLng]. */
    fun position(): com.google.android.gms.maps.model.LatLng = latLng()

    /** The point's name, as its sheet titles it. */
    val title: String get() = name

    /** The group the point belongs to, empty without one. */
    val subtitle: String get() = group.orEmpty()

    /** What the point's rows tell of it: its address and, when known, how far along the course it lies. */
    fun description(context: Context): String =
        listOfNotNull(address.takeIf { it.isNotBlank() }, distance_on_track?.let { app.ui.helpers.AppHelpers.formatDistance(it, context, true) })
            .joinToString(" · ")
}
