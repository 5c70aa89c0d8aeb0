package app.event.ui

import app.chat.coroutine.TaskCoroutine
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.auth.LambdaDispatcher
import app.editprofile.ui.ObserverWrapper
import app.editprofile.ui.AnalyticsTracker
import app.intro.ui.EventSuspendTask
import combine.LiveDataCombiner.combine
import app.mapping.ValueMapper
import base.ViewModelBase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.e0_2
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination

class FindParticipantsViewModel(val raceRepository: RaceRepository, val participantsRepository: ParticipantRepository, profileRepository: ProfileRepository, val dispatcher: AnalyticsTracker) : ViewModelBase(), content.ContentModel {
    /** The races of the event, fetched again on each refresh (the race filter's rows). */
    override val contentRepository: content.ContentRepository get() = raceRepository

    override fun beginLoading() = showLoading()

    var pagination: Pagination? = null
    /**
     * -1 means no race is selected yet. RaceListAdapter shows a fixed label instead of a name for
     * a race with id -1.
     */
    val raceId = MutableStateFlow(-1L)
    /** The selected race's id under the name the screen's handlers set it by. */
    val selectedRaceId: MutableStateFlow<Long> get() = raceId

    val races = combine(raceRepository.races(), raceId.asLiveData()).map(ValueMapper(24))

    init {
        e0_2.f(profileRepository.profile())
    }

    private val _participants = MediatorLiveData<List<Any>>()
    val participants: MediatorLiveData<List<Any>> = _participants

    init {
        _participants.addSource(raceId.asLiveData(), ObserverWrapper(LambdaDispatcher(8, this), 5))
    }

    /**
     * Keeps the latest pagination and appends the page to the current list. clearExisting empties
     * the list first, for a fresh first page.
     */
    fun appendPage(collection: PagedCollection<out Any>, clearExisting: Boolean) {
        pagination = collection.pagination
        val items = collection.data
        val liveData = _participants
        if (clearExisting) liveData.k(emptyList())
        val current = liveData.value
        // A new list is always built, so observers never see the previous list mutated. With 40
        // items present and a page of 20, observers get a new 60-item list.
        val list = current?.toMutableList() ?: ArrayList()
        list.addAll(items)
        liveData.k(list)
    }

    /** Selects the race whose participants are listed; the "all races" row (id -1) clears the selection. */
    fun selectRace(race: nu.veldezo.event_core.data.model.Race) {
        raceId.value = race.id
    }

    /** Whether a page is loading; the screen's pull-to-refresh indicator shows it. */
    val loading: LiveData<Boolean>
        get() = loadingShown

    /** Lists the participants of every race again (the clear button of the race filter). */
    fun clearFilter() {
        raceId.value = -1L
    }

    /** Opens the race list to pick the race whose participants are listed. */
    fun openFilter() {
        val activity = foreground.CurrentActivity.activity as? nu.veldezo.event_core.feature.main.MainActivity ?: return
        activity.mainViewModel.openScreen(RaceFilterDirections(raceId.value))
    }

    /** A participant row was tapped: the participant's detail sheet opens. */
    fun selectParticipant(participant: Participant) = ParticipantSelection.openDetail(participant)

    /** A participant's picture was tapped: the picture opens. */
    fun selectParticipantImage(participant: Participant) = ParticipantSelection.openPicture(participant)

    /** A running participant's live timing was asked for: the detail sheet opens on it. */
    fun selectLiveTimingDetails(participant: Participant) = ParticipantSelection.openDetail(participant)

    /** The race list sheet, with the race selected now (-1 for all races). */
    private data class RaceFilterDirections(val selectedRaceId: Long) : NavDirections {
        override val actionId: Int
            get() = nu.veldezo.event_core.R.id.raceListBottomSheetFragment

        override val arguments: Bundle
            get() = Bundle().apply { putLong("selectedRaceId", selectedRaceId) }
    }

    fun refresh() {
        // Two independent coroutines are started.
        viewModelScope.launch { TaskCoroutine(this@FindParticipantsViewModel, null, 4).invoke(this) }
        // The race id is read once here, so a selection made after this call does not change what
        // this refresh loads.
        val selectedId = raceId.value
        viewModelScope.launch { EventSuspendTask(this@FindParticipantsViewModel, selectedId, null, 1).invoke(this) }
    }
}

/** Sets the live data's value (on the main thread), under the short name this file calls it by. */
private fun <T> androidx.lifecycle.MutableLiveData<T>.k(value: T) {
    this.value = value
}
