package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/** A timing loop passing found by the phone's GPS, as it is sent to the API. */
data class GpsPassing(
    @Json(name = "timeline_id") val timelineId: Long,
    @Json(name = "participant_id") val participantId: Long,
    @Json(name = "passing_time") val passingTime: ZonedDateTime,
)
