package yb

import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker

/** Where a chart's persistent markers are placed. */
typealias b_2 = CartesianChart.PersistentMarkerScope

/** Shows [marker] all the time at x value [x] of the chart. */
fun CartesianChart.PersistentMarkerScope.a(marker: CartesianMarker, x: Number) {
    marker.at(x)
}
