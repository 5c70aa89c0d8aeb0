/*
 * Supplies the function bodies behind the participant detail screen's LiveData chains, choosing
 * one by the kind given at construction. Kind 0 restarts the mellarel stats refresh and maps the
 * stored stats into pairs with the race state. Kind 1 picks a passings source by race state, kind
 * 2 derives passing info for the map, kind 3 decides whether finish details stay hidden, and other
 * kinds return the current splits. Each branch casts its input to its own expected shape, so a
 * mismatched input fails with a ClassCastException.
 */
package app.click

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.list.model.ParticipantProgress
import app.live.LiveDataCoroutine
import app.tracking.map.ParticipantPassingInfo
import tuples.Quadruple
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState

class ParticipantDetailFunction(
    private val viewModel: ParticipantDetailViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(
        p1: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val participant = p1 as Participant?
                // Refresh mellarel stats
                if (participant?.race?.sport?.isMellaRel == true) {
                    val participantId = viewModel.participantId
                    // Cancelling the previous job first keeps at most one mellarel stats refresh
                    // running for this view model.
                    viewModel.mellaRelStatsCoroutineJob?.cancel()
                    // The new job is stored so that the next participant emission can cancel it,
                    // and it runs with the participant id read above.
                    viewModel.mellaRelStatsCoroutineJob =
                        viewModel.viewModelScope.launch(
                            block = MellaRelStatsCoroutine(viewModel, participantId, 0),
                        )
                }

                // Returns a LiveData that emits again whenever the stored stats for this
                // participant change, each paired with this participant's race state by
                // ParticipantStateFunction kind 0.
                viewModel.participantRepository.mellaRelStatsDao
                    .getByParticipantId(viewModel.participantId)
                    .map(ParticipantStateFunction(participant, 0))
            }
            1 -> {
                val participant = p1 as Participant?
                when (participant?.state?.raceState) {
                    // A missing participant or race state still yields a LiveData, one holding
                    // null, so this branch returns a source in every case.
                    null -> MutableLiveData<Any?>(null)
                    RaceState.DURING -> liveData(block = LiveDataCoroutine(viewModel, 3))
                    else -> liveData(block = ParticipantLiveDataCoroutine(viewModel, 1))
                }
            }
            2 -> {
                val (passings, participant, progress, race) =
                    p1 as Quadruple<List<LivePassing>?, Participant?, ParticipantProgress?, Race?>

                // Latest passing of this participant
                val matchingPassing =
                    if (!passings.isNullOrEmpty()) {
                        // Searching from the end picks the last matching passing in list order,
                        // and a null participant matches nothing.
                        passings.lastOrNull {
                            participant != null && it.participant.id == participant.id
                        }
                    } else {
                        null
                    }

                val nextLoop =
                    if (matchingPassing != null) {
                        val passingLoops = race?.loops ?: emptyList()
                        // Example with loops A, B and C: a passing at B gives index 1 and next
                        // loop C, while a passing at C gives min(3, 2) = 2, so C is reported
                        // again.
                        if (passingLoops.isNotEmpty()) {
                            // If the passed loop is not among the race loops, indexOfFirst gives
                            // -1 and the next loop becomes the first loop.
                            val passingIndex =
                                passingLoops.indexOfFirst { it.id == matchingPassing.timingLoop.id }

                            // Prevents index out of bounds if the passed loop is the last tracking loop.
                            passingLoops[minOf(passingIndex + 1, passingLoops.lastIndex)]
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                // No participant means no info, and a missing next loop reports not-finish and a
                // distance of 0.0.
                participant?.let {
                    ParticipantPassingInfo(
                        it,
                        progress,
                        nextLoop?.isFinish ?: false,
                        nextLoop?.distance ?: 0.0,
                    )
                }
            }
            3 -> {
                val (localProfile, participant) = p1 as Pair<Profile?, Participant?>
                // Hidden (true) unless the local profile is this participant or hideFinishDetails
                // is false. For example, a participant viewing their own detail gets false, and a
                // null participant with no local profile gets true.
                val participantLocalProfile = localProfile?.me
                (participantLocalProfile == null || viewModel.participantId != participantLocalProfile.id) &&
                    participant?.hideFinishDetails != false
            }
            else ->
                if (viewModel.participant.value != null) {
                    // Returns the current participant's splits, or an empty list when there are
                    // none.
                    viewModel.participant.value?.splits.orEmpty()
                } else {
                    emptyList()
                }
        }
}
