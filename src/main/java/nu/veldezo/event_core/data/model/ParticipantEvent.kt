package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * The event a participant takes part in, as sent along with the participant.
 */
@JsonClass(generateAdapter = true)
data class ParticipantEvent(
    val id: Long,
    val name: String,
)
