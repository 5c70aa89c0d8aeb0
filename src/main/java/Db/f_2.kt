package Db

/** A chart's marker (the highlight of the points under a touch). */
typealias f_2 = com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
