package app.click

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.RaceState

/**
 * The participant detail's start-up work in the view model's scope, by kind: 4 refreshes the
 * event's races with their routes and timing loops (the map's route and timing loops); 5 keeps the participant's last live passing
 * fresh while they are racing, once a minute.
 */
class ParticipantDetailInitializer(
    private val viewModel: ParticipantDetailViewModel,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> viewModel.raceRepository.syncRouteTimelines()
            else -> while (true) {
                if (viewModel.participant.value?.state?.raceState == RaceState.DURING) {
                    viewModel.livePassingRepository.retrieveLastForParticipant(viewModel.participantId)
                }
                delay(60_000)
            }
        }
    }
}
