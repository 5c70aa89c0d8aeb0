package app.callbacks

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import kotlinx.coroutines.flow.filter
import androidx.lifecycle.viewModelScope
import app.helpers.SharedHelpers as AppRegistry
import app.click.SplitsFlow
import base.ViewModelBase
import app.lifecycle.EventLiveData
import logging.Logger
import app.repository.EventRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.repository.TimelineRepository
import app.callbacks.ShareSourceLambda as SharedRegistry
import event.state.EventState
import app.tuples.ShareInputs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.share_result.ShareParticipantContent
import nu.veldezo.event_core.feature.share_result.ShareStateLiveData
import app.live.LiveEvent
import kotlinx.coroutines.flow.map

/**
 * Holds the state for the share-result screen of one participant, taken from the saved-state
 * "participantId" argument.
 */
class ShareResultViewModel(
    savedStateHandle: SavedStateHandle,
    val application: Application,
    val profileRepository: ProfileRepository,
    val participantRepository: ParticipantRepository,
    val raceRepository: RaceRepository,
    eventRepository: EventRepository,
    timelineRepository: TimelineRepository
) : ViewModelBase() {
    val participantId: Long
    val participant: LiveData<Participant>
    private val participantSource = MutableLiveData<Participant>()
    val participantLive: LiveData<Participant> = participantSource
    /** True while the participant's race is being refreshed from the server. */
    val raceRefreshing = MutableLiveData(false)
    internal val profileSource = MutableLiveData<Boolean>()
    val profileLive: LiveData<Boolean> = EventLiveData.wrap(profileSource)
    internal val ownParticipantSource = MutableLiveData<Boolean>()
    val ownParticipantLive: LiveData<Boolean> = EventLiveData.wrap(ownParticipantSource)
    private val refreshChannel = Channel<Unit>(Channel.BUFFERED)
    private val refreshFlow = refreshChannel.receiveAsFlow()
    val race: LiveData<Race>
    val eventState: LiveData<Any?>
    val shareResult: StateFlow<ShareSplitsScreenUiState>

    init {
        // The participantId argument is required. Without it, construction fails with
        // IllegalStateException.
        val participantId = savedStateHandle.get<Long>("participantId") ?: throw IllegalStateException("Required value was null.")
        this.participantId = participantId
        val liveData = participantRepository.participantLiveData(participantId)
        this.participant = liveData

        this.race = liveData.switchMap(SharedRegistry(14, this) as (Participant) -> LiveData<Race>)

        this.eventState = EventState.eventFlow.switchMap(SharedRegistry(15, eventRepository) as (Any?) -> LiveData<Any?>)

        // This is a cold flow. Each collection fetches the splits again and maps them to timing
        // rows through mode 0.
        val timings: Flow<Any?> = flow {
            SplitsFlow(participantRepository.getSplits(participantId), 1)
                .collect(ShareResultMapper(this, this@ShareResultViewModel, 0))
        }

        // Race, timing rows, sponsor lists and participant feed the share screen state
        val shareInputs = combine(
            race.asFlow(),
            timings,
            TimetableViewHolder(timelineRepository.getTimeline().asFlow(), 0),
            participant.asFlow()
        ) { currentRace, currentTimings, sponsors, currentParticipant ->
            ShareInputs(currentRace, currentTimings, sponsors, currentParticipant)
        }

        // combine emits only once all four sources have emitted at least once, so until then
        // shareResult holds the default empty state. WhileSubscribed stops the upstream when the
        // last subscriber leaves.
        this.shareResult = flow<Any?> {
            shareInputs.collect(ShareResultMapper(this, this@ShareResultViewModel, 1))
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ShareSplitsScreenUiState()) as StateFlow<ShareSplitsScreenUiState>

        // Passings are loaded once, at construction. The job is cancelled with viewModelScope when
        // the ViewModel is cleared.
        viewModelScope.launch {
            AppRegistry.unwrapResource(participantRepository.loadPassings(participantId))
        }
    }

    companion object {
        // Stretches the bitmap to 1080x1920; falls back to a scaled copy or the original on failure.
        fun formatBitmap(viewModel: ShareResultViewModel, bitmap: Bitmap): Bitmap {
            val targetWidth = 1080
            val targetHeight = 1920

            // A bitmap that is already the target size is returned as the same instance, not as a
            // copy.
            if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
                return bitmap
            }

            try {
                val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                val resultBitmap = Bitmap.createBitmap(
                    targetWidth,
                    targetHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(resultBitmap)
                val matrix = Matrix().apply {
                    // Each axis is scaled on its own, so the aspect ratio is not kept. Example:
                    // 1080x1080 scales by 1.0 horizontally and about 1.78 vertically.
                    postScale(
                        targetWidth / mutableBitmap.width.toFloat(),
                        targetHeight / mutableBitmap.height.toFloat()
                    )
                }
                canvas.drawBitmap(mutableBitmap, matrix, null)
                // Only the temporary copy is recycled; the caller's bitmap is left usable.
                if (mutableBitmap !== bitmap) {
                    mutableBitmap.recycle()
                }

                Logger.tree.debug(
                    "Formatted bitmap: original ${bitmap.width}x${bitmap.height} \u2192 ${resultBitmap.width}x${resultBitmap.height} (stretched to fill)"
                )
                return resultBitmap
            } catch (e: Exception) {
                Logger.tree.error(e, "Error formatting bitmap to 1080x1920")
                return try {
                    Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
                } catch (e2: Exception) {
                    Logger.tree.error(e2, "Fallback bitmap formatting also failed")
                    // If both attempts fail, the original is returned at its own size, so the
                    // result may not be 1080x1920.
                    bitmap
                }
            }
        }
    }

    /** Set when the share of the event page was asked for (the page shares once it is set). */
    val shareRequested = MutableLiveData<Boolean>()

    val reloadTrigger = MutableStateFlow(0)
    val reloadState = reloadTrigger.asStateFlow()

    /** The current event as the share page draws it: the selected one until its stored state is read. */
    val event: StateFlow<nu.veldezo.event_core.data.model.Event?> by lazy {
        eventState.asFlow().map { it as? nu.veldezo.event_core.data.model.Event }
            .stateIn(viewModelScope, SharingStarted.Eagerly, eventState.value as? nu.veldezo.event_core.data.model.Event ?: EventState.eventFlow.value)
    }

    /** The share screen state under the name the share page reads. */
    val uiState: StateFlow<ShareSplitsScreenUiState>
        get() = shareResult

    /** One emission each time a share of the event page is asked for (shareRequested set to true). */
    val shareEvents: kotlinx.coroutines.flow.Flow<Boolean> by lazy {
        shareRequested.asFlow().filter { it == true }
    }

    /** The page the share-result pager shows; its indicator follows this index. */
    val pageIndex = MutableStateFlow(0)

    /** The page the pager selected (the same state as [pageIndex]). */
    val selectedPage: MutableStateFlow<Int>
        get() = pageIndex

    /**
     * The participant whose result the overlay draws, with its race; a failure until the
     * participant has loaded.
     */
    val currentParticipantLive = ShareStateLiveData<Result<ShareParticipantContent?>>(
        Result.failure(IllegalStateException("The participant has not loaded yet")),
    )

    /** True for a winner (first overall): the overlay adds its winner's line. */
    val easterEggLive: LiveData<Boolean> = participant.map { it.positions.overall == 1 }

    /** The selfie page's picture (its map with the overlay), once taken; the overlay draws it behind the result. */
    val selfieLive = MutableLiveData<Bitmap?>(null)

    /** One-off: the share needs the media permission (shows the sheet for the landscape layout). */
    val requestPermission = LiveEvent<Boolean>()

    /** One-off: below Android 10 the share needs storage write access (shows the sheet for the portrait layout). */
    val requestWriteExternalStorage = LiveEvent<Boolean>()

    /** The shares of the event page asked for (each share request of the page). */
    fun shareEvent(): kotlinx.coroutines.flow.Flow<Boolean> = shareEvents

    /** Asks for what saving the share image needs before it is saved. */
    fun requestShareAccess() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) requestWriteExternalStorage.emit(true)
        else requestPermission.emit(true)
    }

    init {
        val content = androidx.lifecycle.MediatorLiveData<Unit>()
        val update = {
            participant.value?.let { currentParticipantLive.setValue(Result.success(ShareParticipantContent(it, race.value))) }
        }
        // The content follows the participant and its race for as long as the view model lives.
        val observer = androidx.lifecycle.Observer<Unit> { }
        content.addSource(participant) { update() }
        content.addSource(race) { update() }
        content.observeForever(observer)
        addCloseable { content.removeObserver(observer) }
    }

}

/** The participant as the cache holds it, once it is there. */
private fun ParticipantRepository.participantLiveData(participantId: Long): LiveData<Participant> =
    androidx.lifecycle.MediatorLiveData<Participant>().apply {
        addSource(observeParticipant(participantId)) { participant -> if (participant != null) value = participant }
    }

/** Brings the participant (with its passings) up to date from the server. */
private suspend fun ParticipantRepository.loadPassings(participantId: Long) = app.helpers.safeApiCall {
    loadParticipant(participantId)?.let { refreshParticipant(it) }
}

/** The event's timeline as the cache holds it. */
private fun TimelineRepository.getTimeline() = observeTimeline().asLiveData()
