package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A row of a race timetable: a moment of the race with its icon.
 */
@JsonClass(generateAdapter = true)
data class TimetableItem(
    val title: String,
    val subtitle: String?,
    val time: ZonedDateTime?,
    val icon: Icon?,
    @Json(name = "race_id") val raceId: Long,
)
