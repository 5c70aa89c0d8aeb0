package nu.veldezo.event_core.data.remote.request

/** One point of a race route sent to the elevation function. */
data class Coordinate(val latitude: Double, val longitude: Double)
