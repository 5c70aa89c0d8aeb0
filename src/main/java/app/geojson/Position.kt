/*
 * Coordinate ordered longitude first, then latitude, with altitude nullable.
 */
package app.geojson

data class Position(
    val longitude: Double,
    val latitude: Double,
    val altitude: Double?
)
