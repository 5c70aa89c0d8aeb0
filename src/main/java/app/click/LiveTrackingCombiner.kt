package app.click

import nu.veldezo.event_core.data.model.Participant

/** Whether the participant can be followed live on the map, and by this user. */
data class LiveTrackingState(
    val participant: Participant?,
    /** The user may follow live (see the view model's isAbleToLog). */
    val isAbleToLog: Boolean,
    /** The participant shares their position: GPS is on for them. */
    val isLiveSharingEnabled: Boolean,
)

/** Joins isAbleToLog and the participant (kind 0) into a [LiveTrackingState]. */
class LiveTrackingCombiner(
    @Suppress("unused") private val viewModel: ParticipantDetailViewModel,
    @Suppress("unused") private val continuation: Any?,
    @Suppress("unused") private val kind: Int,
) : suspend (Boolean?, Participant?) -> LiveTrackingState {
    override suspend fun invoke(isAbleToLog: Boolean?, participant: Participant?): LiveTrackingState =
        LiveTrackingState(participant, isAbleToLog == true, participant?.gpsEnabled == true)
}
