package app.click

import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.tracking.MapViewMode
import remote.Resource

/** The user behind a participant, as far as the participant carries it: the linked profile. */
data class ParticipantUserInfo(
    /** The id of the linked user profile; null while none is linked. */
    val userputId: Long?,
    val avatarUrl: String?,
)

/** The multisport metrics of a participant (one row per discipline) and the race phase they belong to. */
data class ParticipantLiveMetrics(
    val statsData: List<MellaRelStatsItem>?,
    val raceState: RaceState,
)

/**
 * What the detail pages show of one participant: the participant, the phase of their race
 * ([eventStatus]), their multisport metrics and the colour they are drawn in.
 */
data class ParticipantDetailState(
    val participant: Participant,
    val eventStatus: RaceState,
    val stats: Resource<ParticipantLiveMetrics>?,
    val participantColor: Int,
) {
    val name: String
        get() = participant.fullName()

    /** The participant crossed the finish. */
    val finished: Boolean
        get() = participant.state == ParticipantState.FINISHED

    val userInfo: ParticipantUserInfo?
        get() = participant.profile?.let { ParticipantUserInfo(it.id, it.avatarUrl) }

    /** The final metrics, once the participant has finished. */
    val resultDetail: ParticipantLiveMetrics?
        get() = if (finished) stats?.data else null
}

/** What the map of the detail shows: its view mode and the participant it follows. */
data class ParticipantMapState(
    val mode: MapViewMode = MapViewMode.CHASE,
    val participantId: Long? = null,
    val raceId: Long? = null,
    val finished: Boolean = false,
)
