package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * What registers a GPS passing: reaching a timeline, a distance, or either.
 */
enum class PassingTriggerType {
    @Json(name = "timeline")
    TIMELINE,

    @Json(name = "distance")
    DISTANCE,

    @Json(name = "mixed")
    MIXED,
}
