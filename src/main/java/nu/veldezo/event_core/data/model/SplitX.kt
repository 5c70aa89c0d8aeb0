/*
 * One split as read from JSON: distance and split_name are required and non-null; pace, passing,
 * percentage and speed may be null or absent.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
data class SplitX(
    @Json(name = "distance") val distance: Long,
    @Json(name = "pace") val pace: Double?,
    @Json(name = "passing") val passing: Duration?,
    @Json(name = "percentage") val percentage: Double?,
    @Json(name = "speed") val speed: Double?,
    @Json(name = "split_name") val split_name: String
)
