/*
 * Holds the compare screen's data for one participant in one race. Both ids come from the
 * SavedStateHandle and must be present non-null Longs, or construction fails. The init block
 * builds the profile, race and participant LiveData from repository flows and launches three
 * coroutines in viewModelScope: participant passings, race activity and a start task. state
 * combines participant, race and the race's participants into a CompareState, and
 * selectableEntrySet reduces that to ids. event carries share and add-participant requests, and
 * selectedTag holds the replay selection.
 */
package app.compare

import Yf.V_2
import Yf.X_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.e0_2
import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import app.callbacks.SampledFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import combine.LiveDataCombiner as CacheValidator
import app.auth.LambdaDispatcher
import app.click.MultiCaseSuspendLambda
import app.plus.purchase.PurchaseScreenState
import app.repository.ParticipantRepository as ParticipantsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.chat.coroutine.TaskCoroutine
import events.MutableEvent
import participants.ParticipantsModel
import participants.ParticipantsRefresher
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race

class CompareViewModel(
    handle: SavedStateHandle,
    profileRepository: ProfileRepository,
    val participantsRepository: ParticipantsRepository,
    val raceRepository: RaceRepository,
) : ViewModelBase(), ParticipantsModel {
    /**
     * These are typed as LiveData<*>, so state casts the participant and race values back to
     * Participant and Race.
     */
    val profile: LiveData<*>
    val race: LiveData<*>
    val participant: LiveData<*>

    /** Refreshes the followed participants (the ones compared), as the start task asks. */
    override val participantRepository: ParticipantsRefresher = object : ParticipantsRefresher {
        override suspend fun refreshParticipants(): Any? = participantsRepository.refreshFollowingList()
    }

    init {
        // contains is checked first, so a missing key and a stored null fail with different
        // messages.
        if (!handle.contains("participantId")) {
            throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
        }
        val participantId = handle.get<Long>("participantId")
            ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
        if (!handle.contains("raceId")) {
            throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
        }
        val raceId = handle.get<Long>("raceId")
            ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")

        V_2.b(PurchaseScreenState())
        profile = V_2.i(V_2.s<Any?, Any?>(profileRepository.getProfile().asFlow(), MultiCaseSuspendLambda(null, this, 1))).asLiveData()
        race = raceRepository.getRace(raceId).asLiveData()
        val participantFlow = participantsRepository.getParticipant(participantId).asFlow()
        val participantLiveData = participantFlow.asLiveData()
        participant = participantLiveData
        CacheValidator.validate(participantLiveData, e0_2.t(participantLiveData) { @Suppress("UNCHECKED_CAST") (LambdaDispatcher(21, this)(it) as LiveData<Any?>) })
        val raceParticipants = V_2.i<Any?>(SampledFlow(participantsRepository.getRaceParticipants(raceId).asFlow(), 1))
        combine(participantFlow, raceParticipants, ParticipantsCombiner(3, null, 0))
            .stateIn(viewModelScope, X_2.a(2), emptyList<Any?>())
        // Each launch runs once for the life of the view model: kind 0 gets the participant id and
        // kind 1 gets the race id.
        viewModelScope.launch(block = ParticipantLoader(this, participantId, 0))
        viewModelScope.launch(block = ParticipantLoader(this, raceId, 1))
        viewModelScope.launch(block = TaskCoroutine(this, null, 6))
    }

    /**
     * These and the properties below are initialised after init, in declaration order. state reads
     * participant, which is set in init, and raceIdArgument, so neither may move above them.
     * selectableEntrySet must likewise stay below state.
     */
    private val participantIdArgument: Long = handle.get<Long>("participantId") ?: -1L
    /**
     * state puts the compared participant first and drops its duplicate from the race list.
     * Compared 5 with race participants [3, 5, 7] gives [5, 3, 7]. With no participant, the race
     * list is kept as it is.
     */
    private val raceIdArgument: Long = handle.get<Long>("raceId") ?: -1L

    /** One-off requests of the screen (share, add runners); the screen's map helper carries them out. */
    val event = MutableEvent<CompareEvent?>()

    /** The comparison as it changes: the participant, the race and the participants compared. */
    val state: LiveData<CompareState> = combine(
        participant.asFlow(),
        race.asFlow(),
        participantsRepository.getRaceParticipants(raceIdArgument).asFlow(),
    ) { compared, currentRace, others ->
        val comparedParticipant = compared as Participant?
        CompareState(
            comparedParticipant,
            currentRace as Race?,
            listOfNotNull(comparedParticipant) + others.filter { it.id != comparedParticipant?.id },
        )
    }.asLiveData()

    fun onShareClicked() = event.emit(CompareEvent.Share)

    /**
     * The request carries the same participant and race ids the screen was opened with, as read
     * from the handle.
     */
    fun onAddParticipantClicked() = event.emit(CompareEvent.AddParticipant(participantIdArgument, raceIdArgument))

    /** The participants compared, by id, as the compare screen lists them ([state]); the race replay shows them. */
    val selectableEntrySet: StateFlow<Set<Long>> = state.asFlow().map { it.participants.map(Participant::id).toSet() }
        .stateIn(viewModelScope, X_2.a(2), emptySet())

    /** The tag of the compared entry shown on the full-screen replay; null for none. */
    val selectedTag: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * null clears the selection, and because StateFlow ignores equal values, setting the current
     * tag again emits nothing.
     */
    fun setSelectedTag(tag: String?) {
        selectedTag.value = tag
    }
}
