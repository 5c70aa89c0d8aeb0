package app.list.model

import nu.veldezo.event_core.data.remote.response.ElevationData

/**
 * The elevation profile of one race and when it was fetched (table race_elevation).
 */
data class ElevationCacheEntry(
    val raceId: Long,
    val elevationData: List<ElevationData>,
    val timestamp: Long,
)
