package app.geo

import app.geojson.Feature2
import app.geojson.FeatureCollection
import app.geojson.LineString
import app.geojson.Point
import app.geojson.Position
import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import org.junit.Assert.assertEquals
import org.junit.Test

/** Where a replayed participant stands on the route: distances along it and the route's points. */
class RouteDistanceTest {
    // Three points about 1112 m apart, due north along one meridian.
    private val route = listOf(LatLng(52.0, 4.0), LatLng(52.01, 4.0), LatLng(52.02, 4.0))

    @Test
    fun distanceIsTheGreatCircleBetweenTwoPoints() {
        assertEquals(1111.95, distanceBetween(route[0], route[1]), 0.1)
    }

    @Test
    fun positionWalksTheSegmentsFromTheStartIndex() {
        val half = positionAtDistance(556.0, 0, route)
        assertEquals(0, half.index)
        assertEquals(0.5f, half.fraction, 0.001f)
        // 1500 m from the start is past the first point: 388 m into the second segment.
        val later = positionAtDistance(1500.0, 0, route)
        assertEquals(1, later.index)
        assertEquals(0.349f, later.fraction, 0.001f)
        // Starting at the second point, 556 m is half of its segment.
        assertEquals(1, positionAtDistance(556.0, 1, route).index)
        // Beyond the end the position is the last point.
        assertEquals(2, positionAtDistance(5000.0, 0, route).index)
        assertEquals(0.0f, positionAtDistance(5000.0, 0, route).fraction)
    }

    @Test
    fun racePointsAreTheLinesOfItsRouteInOrder() {
        val line = LineString(listOf(Position(4.0, 52.0, null), Position(4.1, 52.1, null)))
        val marker = Point(Position(4.2, 52.2, null))
        val race = Race(
            11, "Marathon", ZonedDateTime.now(), 42195.0, RaceState.DURING, Sport.RUNNING, RaceStartType.values().first(),
            RaceStats(4, 4, 3),
            FeatureCollection(listOf(Feature2("route", line, emptyMap()), Feature2("start", marker, emptyMap()))),
        )
        assertEquals(listOf(LatLng(52.0, 4.0), LatLng(52.1, 4.1)), race.coordinates())
    }
}
