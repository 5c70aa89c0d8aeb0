/*
 * Builds the streams for comparing a selected participant with followed ones. It reads two
 * required long arguments from the saved state, then watches the selected participant and the
 * race's participants. It combines these with a fixed selection and turns the result into a ui
 * state that starts with an empty list. Graph data and a message are exposed as read-only views of
 * two mutable holders. Two tasks are started from the view model's scope. forward launches one
 * splits-loading coroutine for each Participant in a list it is given, and ignores anything else.
 */
package app.compare3

import app.sport.flow.FlowOperator
import app.chat.coroutine.TaskCoroutine
import app.list.model.BarGraphData
import app.callbacks.SampledFlow
import O0.LoadTask
import Qh.CompareSelection
import app.repository.ParticipantRepository
import coroutines.CoroutineLauncher
import Yf.CombinedStateFlow
import Yf.Flow2
import Yf.FlowBuilder
import Yf.MutableValueFlow
import Yf.ReadOnlyFlow
import Yf.SharingPolicy
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import observers.FlowForwarder

class CompareToMyFavouritesViewModel(
    handle: SavedStateHandle,
    application: Application,
    participantsRepository: ParticipantRepository,
) : ViewModel(), FlowForwarder {
    @JvmField val raceParticipants: Flow2
    @JvmField val uiState: ReadOnlyFlow
    @JvmField val graphDataState: MutableValueFlow
    @JvmField val graphData: ReadOnlyFlow
    @JvmField val messageState: MutableValueFlow
    @JvmField val message: ReadOnlyFlow

    /** Declared before the start tasks, which may forward values while the view model is being built. */
    private val splitsRepository: ParticipantRepository = participantsRepository

    /** The followed participants of the race, as they change (what the start task forwards). */
    override val flow: kotlinx.coroutines.flow.Flow<Any?>
        get() = raceParticipants

    /** Loads the splits of each followed participant of the race from the server, so the comparison has them. */
    override fun forward(value: Any?) {
        (value as? List<*>).orEmpty().filterIsInstance<Participant>().forEach { participant ->
            e0_2.l(this).launch { splitsRepository.participantPassingsLoader(participant.id) }
        }
    }

    init {
        // Each argument fails in two ways, with its own message: a missing key and a stored null.
        // The view model therefore cannot be built without both a selected participant id and a
        // race id.
        if (!handle.contains("selectedParticipantId")) {
            throw IllegalArgumentException("Required argument \"selectedParticipantId\" is missing and does not have an android:defaultValue")
        }
        val selectedParticipantId = handle.get<Long>("selectedParticipantId")
            ?: throw IllegalArgumentException("Argument \"selectedParticipantId\" of type long does not support null values")
        if (!handle.contains("raceId")) {
            throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
        }
        val raceId = handle.get<Long>("raceId")
            ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")
        val participantFlow = e0_2.a(participantsRepository.observeParticipant(selectedParticipantId))
        val raceFlow = e0_2.a(participantsRepository.getRaceParticipants(raceId))
        // The same wrapped instance feeds both the combined state below and the flow property. The
        // ui state and the splits loading therefore follow one race stream.
        raceParticipants = FlowBuilder.wrap(SampledFlow(raceFlow, 2))
        val selection = CompareSelection(3, null, 1)
        val combined = CombinedStateFlow(participantFlow, raceParticipants, selection)
        // The operator runs in the view model's scope. Until it emits, readers see a state with an
        // empty list.
        uiState = FlowBuilder.stateIn(
            FlowOperator(4, combined, participantsRepository),
            e0_2.l(this),
            SharingPolicy.of(2),
            CompareToMyFavouritesUiState(emptyList<Any?>())
        )
        // The graph data starts from a BarGraphData built with nulls and 31. The message starts as
        // null, and both are read through the ReadOnlyFlow wrappers.
        graphDataState = FlowBuilder.asMutableStateFlow(BarGraphData(null, null, 31))
        graphData = ReadOnlyFlow(graphDataState)
        messageState = FlowBuilder.asMutableStateFlow(null)
        message = ReadOnlyFlow(messageState)
        // Both tasks are launched last, after every field above has been assigned, because each
        // task is handed this view model.
        CoroutineLauncher.launch(e0_2.l(this), null, null, LoadTask(this, application, null), 3)
        CoroutineLauncher.launch(e0_2.l(this), null, null, TaskCoroutine(this, null, 13), 3)
    }
}
