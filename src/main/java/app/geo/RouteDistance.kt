package app.geo

import app.list.model.RoutePosition
import app.geojson.LineString
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.Race
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_METERS = 6_371_009.0

/** Great-circle distance in metres between two points. */
fun distanceBetween(from: LatLng, to: LatLng): Double {
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val dLat = lat2 - lat1
    val dLng = Math.toRadians(to.longitude - from.longitude)
    val h = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLng / 2).pow(2)
    return 2 * EARTH_RADIUS_METERS * asin(sqrt(h))
}

/**
 * The point [distance] metres along [route] from the point at [startIndex]: the index of the
 * segment's first point and the fraction of that segment. Past the end it is the last point.
 */
fun positionAtDistance(distance: Double, startIndex: Int, route: List<LatLng>): RoutePosition {
    var left = distance
    var index = startIndex.coerceIn(0, (route.size - 1).coerceAtLeast(0))
    while (index < route.lastIndex) {
        val segment = distanceBetween(route[index], route[index + 1])
        if (left < segment) {
            return RoutePosition((left / segment).toFloat(), index)
        }
        left -= segment
        index++
    }
    return RoutePosition(0.0f, route.lastIndex.coerceAtLeast(0))
}

/** The points of the race's route: every line of its route features, in order. */
fun Race.coordinates(): List<LatLng> =
    route?.features.orEmpty()
        .mapNotNull { it.geometry as? LineString }
        .flatMap { line -> line.coordinates.map { LatLng(it.latitude, it.longitude) } }
