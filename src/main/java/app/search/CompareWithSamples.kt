package app.search

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.data.model.ParticipantProfile
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Positions
import nu.veldezo.shared.data.model.Gender

// The compare-with screen's sample participants in the fields that screen's samples name; each
// builds the model the app uses.

/** A participant from the sample's fields: the start is when it started, the finish when it finished. */
internal fun Participant(
    id: Long,
    firstName: String,
    lastName: String,
    startNumber: String?,
    bib: String?,
    finishedAt: ZonedDateTime?,
    latestTimingDate: ZonedDateTime?,
    startedAt: ZonedDateTime,
    eventId: Long,
    favoriteCount: Double,
    donation: Any?,
    gender: Gender?,
    state: ParticipantState,
    positions: Positions,
    speed: Double,
    isEnabled: Boolean,
    hasGpsData: Boolean,
    profile: ParticipantProfile?,
    event: ParticipantEvent?,
    vararg unused: Any?,
): Participant = Participant(
    id = id,
    firstName = firstName,
    lastName = lastName,
    chipCode = null,
    startNumber = startNumber ?: bib,
    start = startedAt,
    rankingStart = startedAt,
    finishTime = finishedAt,
    raceId = eventId,
    raceDistance = 0.0,
    currentPosition = positions.overall,
    gender = gender,
    state = state,
    positions = positions,
    speed = speed,
    isFollowing = false,
    isLinkedParticipant = false,
    profile = profile,
    event = event,
    race = null,
    lastPassing = null,
    pausedAt = null,
    order = null,
    gpsEnabled = hasGpsData,
    canBeFollowed = isEnabled,
    tracxPlus = null,
)

/** A sample profile: its picture's address; business profiles keep the standard colours. */
internal fun ParticipantProfile(picture: String?, isBusiness: Boolean): ParticipantProfile =
    ParticipantProfile(avatarUrl = picture, alternateColors = !isBusiness)

/** A sample event: its name; [updatesPerMinute] is how often the sample refreshes, not kept. */
internal fun ParticipantEvent(name: String, updatesPerMinute: Int): ParticipantEvent = ParticipantEvent(id = 1L, name = name)
