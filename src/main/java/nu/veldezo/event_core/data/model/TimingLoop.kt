package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A timing point (timeline) on the course, at [distance] metres from the start.
 */
@JsonClass(generateAdapter = true)
data class TimingLoop(
    val id: Long,
    val name: String,
    val type: TimingLoopType,
    val distance: Double,
    val latitude: Double,
    val longitude: Double,
    @Json(name = "is_gps_enabled") val isGpsEnabled: Boolean = false,
) {
    /** Whether this point is the finish line. */
    val isFinish: Boolean get() = type == TimingLoopType.FINISH
}
