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
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.chat.coroutine.TaskCoroutine

class CompareViewModel(
    handle: SavedStateHandle,
    profileRepository: ProfileRepository,
    val participantsRepository: ParticipantsRepository,
    val raceRepository: RaceRepository,
) : ViewModelBase() {
    /**
     * These are typed LiveData<*>, so observers must cast, as CompareObserver does with
     * Participant.
     */
    val profile: LiveData<*>
    val race: LiveData<*>
    val participant: LiveData<*>

    /**
     * Both ids are required. A missing key or a null value throws IllegalArgumentException, so the
     * view model cannot be created without them.
     */
    init {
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
        profile = V_2.i(V_2.s(profileRepository.getProfile().asFlow(), MultiCaseSuspendLambda(null, this, 1))).asLiveData()
        race = raceRepository.getRace(raceId).asFlow().asLiveData()
        // This flow feeds both the participant LiveData and the combine below.
        val participantFlow = participantsRepository.getParticipant(participantId).asFlow()
        val participantLiveData = participantFlow.asLiveData()
        participant = participantLiveData
        CacheValidator.validate(participantLiveData, e0_2.t(participantLiveData, LambdaDispatcher(21, this)))
        val raceParticipants = V_2.i(SampledFlow(participantsRepository.getRaceParticipants(raceId).asFlow(), 1))
        // combine emits only after both flows have emitted once. Until then the state is
        // emptyList().
        combine(participantFlow, raceParticipants, ParticipantsCombiner(3, null, 0))
            .stateIn(viewModelScope, X_2.a(2), emptyList())
        // Both loads run concurrently in viewModelScope and are cancelled when the view model is
        // cleared.
        viewModelScope.launch(block = ParticipantLoader(this, participantId, 0))
        viewModelScope.launch(block = ParticipantLoader(this, raceId, 1))
        viewModelScope.launch(block = TaskCoroutine(this, null, 6))
    }

    /** The participants picked to compare with, by id; the race replay shows them. */
    val selectableEntrySet: MutableStateFlow<Set<Long>> = MutableStateFlow(emptySet())

    /** The tag of the compared entry shown on the full-screen replay; null for none. */
    val selectedTag: MutableStateFlow<String?> = MutableStateFlow(null)

    fun setSelectedTag(tag: String?) {
        selectedTag.value = tag
    }
}
