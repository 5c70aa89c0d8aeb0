package nu.veldezo.event_core.data.model.supabase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A row of the gps_pings table: where a tracked participant was at [timestamp] (ISO-8601 text).
 */
@JsonClass(generateAdapter = true)
data class GpsPingSupabase(
    val id: Long,
    @Json(name = "user_id") val userId: String,
    @Json(name = "participant_id") val participant: Long,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null,
    val accuracy: Double? = null,
    val speed: Double,
    val timestamp: String,
)
