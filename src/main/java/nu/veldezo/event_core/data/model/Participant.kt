package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.db.model.GpsPingEntity
import nu.veldezo.shared.data.model.Gender

/**
 * A participant of a race, as the API sends it and as the participant table stores it.
 * personalUrl and lastGpsPing are kept by the app only.
 */
@JsonClass(generateAdapter = true)
data class Participant(
    val id: Long,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "chip_code") val chipCode: String?,
    @Json(name = "start_number") val startNumber: String?,
    val start: ZonedDateTime,
    @Json(name = "ranking_start") val rankingStart: ZonedDateTime?,
    @Json(name = "finish_time") val finishTime: ZonedDateTime?,
    @Json(name = "race_id") val raceId: Long,
    @Json(name = "race_distance") val raceDistance: Double,
    @Json(name = "current_position") val currentPosition: Int?,
    val gender: Gender?,
    val state: ParticipantState,
    val positions: Positions,
    val speed: Double,
    @Json(name = "is_following") val isFollowing: Boolean,
    @Json(name = "is_linked_participant") val isLinkedParticipant: Boolean,
    val profile: ParticipantProfile?,
    val event: ParticipantEvent?,
    val race: Race?,
    @Json(name = "last_passing") val lastPassing: LastPassing?,
    @Json(name = "paused_at") val pausedAt: ZonedDateTime?,
    val order: Int?,
    @Json(name = "gps_enabled") val gpsEnabled: Boolean?,
    @Json(name = "can_be_followed") val canBeFollowed: Boolean?,
    @Json(name = "tracx_plus") val tracxPlus: Boolean?,
    val personalUrl: List<ListShortcut> = emptyList(),
    val lastGpsPing: GpsPingEntity? = null,
    val key: String? = null,
    @Json(name = "is_spectator") val isSpectator: Boolean = false,
    /** Whether the participant's passings are kept from others (then only the state shows). */
    @Json(name = "hide_passings") val hidePassings: Boolean = false,
    /** The participant's home town, when the organiser publishes it. */
    val city: String? = null,
) {
    /** The start time; the same as [start]. */
    val startTime: ZonedDateTime
        get() = start

    /** The id of the participant's event, if sent along. */
    val eventId: Long?
        get() = event?.id

    /** The participant's place in the race; the same as [currentPosition]. */
    val rank: Int?
        get() = currentPosition

    /** First and last name, separated by a space. */
    fun fullName(): String = "$firstName $lastName"

    /** First letter of the first name and of the last word of the last name. */
    fun initials(): String = "${firstName.take(1)}${lastName.split(" ").last().take(1)}"

    /** [initials] as a property, for the screens that read it so. */
    val initials: String
        get() = initials()

    /** [fullName] as a property, for the screens that read it so. */
    val fullName: String
        get() = fullName()

    /** Whether the finish details (time and passings) are kept from others; the same as [hidePassings]. */
    val hideFinishDetails: Boolean
        get() = hidePassings

    /** The participant is the user's own (linked to the user's profile); the same as [isLinkedParticipant]. */
    val isMe: Boolean
        get() = isLinkedParticipant

    /** The timing points the participant is known to have passed, as far as the participant carries them: the last one. */
    val splits: List<LastPassing>
        get() = listOfNotNull(lastPassing)

    /** The participant can be seen on the live map: their own GPS, or GPS timing in their race. */
    val isTrackable: Boolean
        get() = gpsEnabled == true || race?.hasGpsTimelines == true

    /** The name a participant is shown under. */
    val displayName: String
        get() = fullName()

    /** [displayName] as a function, for the list rows that call it so. */
    fun displayName(): String = displayName

    /** The participant's unique key, under the name the saved events screen reads it by. */
    val uuid: String?
        get() = key

    /** The start number, or an empty text for a participant without one. */
    fun bib(): String = startNumber.orEmpty()

    /** When the participant finished; the start time for one without a finish time yet. */
    val finishedAt: ZonedDateTime
        get() = finishTime ?: start

    /** The time on course, from the ranking start (or the start) to the finish or now, as H:MM:SS. */
    fun formattedTime(): String {
        val seconds = java.time.Duration.between(rankingStart ?: start, finishTime ?: ZonedDateTime.now()).seconds.coerceAtLeast(0)
        return "%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /** A spectator has no race role; everyone else runs. */
    val role: app.list.model.ParticipantRole
        get() = if (isSpectator) app.list.model.ParticipantRole.Unknown else app.list.model.ParticipantRole.Runner

    /** When the participant is expected off: the ranking start, else the start. */
    val expectedTime: ZonedDateTime?
        get() = rankingStart ?: start

    /** How the participant's race is timed: with GPS timelines or at its timing points. */
    fun raceType(): app.list.model.RaceType =
        if (race?.hasGpsTimelines == true) app.list.model.RaceTypeKind else app.list.model.TimedRaceType

    companion object {
        /** A participant's line under the name: start number and race, e.g. "#123 · Marathon". */
        @JvmStatic
        fun info(participant: Participant): String =
            listOfNotNull(participant.startNumber?.let { "#$it" }, participant.race?.name).joinToString(" · ")
    }
}
