package Db

import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker

/** A point a chart marker highlights. */
typealias k_2 = CartesianMarker.Target

/** The highlighted point's x value (its distance along the chart). */
val CartesianMarker.Target.a: Double
    get() = x
