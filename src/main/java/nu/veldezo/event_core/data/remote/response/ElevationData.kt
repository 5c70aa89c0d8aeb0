package nu.veldezo.event_core.data.remote.response

/** One point of a race's elevation profile: the distance along the route and the height there. */
data class ElevationData(
    val position: Double,
    val elevation: Double,
)
