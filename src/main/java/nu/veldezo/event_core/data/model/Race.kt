package nu.veldezo.event_core.data.model

import app.geojson.FeatureCollection
import app.geojson.LineString
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A race of an event, as the API sends it and as the race table stores it.
 */
@JsonClass(generateAdapter = true)
data class Race(
    val id: Long,
    val name: String,
    @Json(name = "start") val startTime: ZonedDateTime,
    val distance: Double,
    val state: RaceState,
    val sport: Sport,
    @Json(name = "start_type") val startType: RaceStartType,
    val statistics: RaceStats,
    val route: FeatureCollection?,
    @Json(name = "has_gps_timelines") val hasGpsTimelines: Boolean = false,
    @Json(name = "timelines") val timingLoops: List<TimingLoop> = emptyList(),
    @Json(name = "register_url") val registerUrl: String? = null,
    @Json(name = "trigger_type") val triggerType: PassingTriggerType = PassingTriggerType.TIMELINE,
    @Json(name = "average_speed") val averageSpeed: Double = 0.0,
) {
    /** The race's name, as the screens title it. */
    val title: String get() = name

    /** The timing points drawn as markers on the race's map. */
    val mapMarkers: List<TimingLoop> get() = timingLoops

    /** The race's timing points in course order, as the participant screens walk them. */
    val loops: List<TimingLoop> get() = timingLoops

    /** Whether participants of this race can be followed by GPS: the race has GPS timelines. */
    val isGpsEnabled: Boolean get() = hasGpsTimelines

    /** The course as map points: the first route feature's line; empty without a route. */
    fun routePoints(): List<LatLng> = route?.features?.firstOrNull()?.geometry?.let { geometry ->
        (geometry as LineString).coordinates.map { LatLng(it.latitude, it.longitude) }
    } ?: emptyList()

    /** The race's icon: its sport's drawable, as an address the image loader reads. */
    val iconUrl: String get() = "android.resource://${config.ConfigBridge().applicationId}/${sport.iconRes}"

    /** The tint of the race's icon: the event's colour (a race has no colour of its own). */
    fun iconColor(): Int? = event.state.EventState.getEventColor()

    /** The course as map points; the same as [routePoints]. */
    fun coordinates(): List<LatLng> = routePoints()
}
