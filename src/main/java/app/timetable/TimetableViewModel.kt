package app.timetable

import Yf.V_2
import android.content.Context
import androidx.lifecycle.MutableLiveData as N_2
import androidx.lifecycle.e0_2
import app.editprofile.ui.AnalyticsTracker
import app.functions.IndexedFunction
import app.repository.RaceRepository
import app.repository.TimetableRepository
import base.ViewModelBase
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.ui.helpers.AppHelpers
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimetableItem

class TimetableViewModel(
    val context: Context,
    val raceRepository: RaceRepository,
    val timetableRepository: TimetableRepository,
    val preferences: AnalyticsTracker
) :
    ViewModelBase() {

    val raceIdInput = N_2<Long?>()

    /**
     * This starts true so the screen shows loading until the first timetable load lowers it.
     */
    val isLoadingInput = N_2(true)
    /**
     * isLoading is the same object as isLoadingInput.
     */
    val isLoading = isLoadingInput

    /**
     * Setting raceIdInput drives the whole chain: maxTime, hasElevation and distanceLabels all
     * derive from participants.
     */
    @Suppress("UNCHECKED_CAST")
    val participants = e0_2.t(raceIdInput, TimetableItemsMapper(this, 0) as (Long?) -> androidx.lifecycle.LiveData<Any?>)

    val maxTime = e0_2.n(participants, IndexedFunction(19))
    val hasElevation = e0_2.n(participants, IndexedFunction(20))
    val distanceLabels = e0_2.n(participants, TimetableItemsMapper(this, 1))

    val refreshEvents = V_2.b(null)
    val refreshLiveData = e0_2.b(refreshEvents)

    val stateInput = V_2.b(null)
    val state = stateInput.asStateFlow()

    /** Closes the ticker shown over the timetable's map. */
    fun removeTicker() {
        stateInput.value = null
        tickerRace.value = null
    }

    /** The screen's analytics: the tracker its click events go to. */
    val analytics: editprofile.ScreenTracker by lazy {
        preferences as? editprofile.ScreenTracker ?: editprofile.ScreenTracker(preferences.sender, 0)
    }

    /** The selected race's name, for the analytics of the screen's buttons; null until the race is stored. */
    val raceName: androidx.lifecycle.LiveData<String?> = raceIdInput.switchMap { raceId ->
        if (raceId == null) N_2<String?>(null)
        else raceRepository.getRace(raceId).map { race -> race?.name }.asLiveData()
    }

    /** Reloads the race (its route and timing points) from the server into the race table. */
    suspend fun refreshRace(raceId: Long) {
        TimetableLoadSuspend(this, raceId, 0).invoke(viewModelScope)
    }

    /** The screen's analytics, under the name the screen's view event is sent by. */
    val analyticsTracker: editprofile.ScreenTracker
        get() = analytics

    /**
     * Selects the race the timetable shows: the race, its rows and its figures follow it. Selecting
     * the race already shown is ignored, so its data is not reloaded.
     */
    fun setRaceId(raceId: Long) {
        if (raceIdInput.value != raceId) {
            raceIdInput.value = raceId
        }
    }

    /** Loads the race's timetable from the server; [isLoading] is raised while it loads. */
    fun load(raceId: Long) {
        viewModelScope.launch { TimetableLoadSuspend(this@TimetableViewModel, raceId, 2).invoke(this) }
    }

    /** Reloads the race itself (its state, route and timing points) from the server into the race table. */
    fun loadRaceStatus(raceId: Long) {
        viewModelScope.launch { TimetableLoadSuspend(this@TimetableViewModel, raceId, 1).invoke(this) }
    }

    /**
     * Asks for the timetable to be loaded again: any value set here reloads the selected race's
     * timetable (nothing happens before a race is selected).
     */
    val refreshTrigger: androidx.lifecycle.MutableLiveData<Any?> = object : N_2<Any?>() {
        override fun setValue(value: Any?) {
            super.setValue(value)
            raceIdInput.value?.let { load(it) }
        }
    }

    /** The race whose ticker shows over the map, or null when no ticker shows. */
    val tickerRace = V_2.b<Long?>(null)

    /** Whether the ticker shows the highlights along the race rather than the race itself. */
    val tickerHighlights = V_2.b(false)

    /** Selects the race whose marker was tapped and shows its ticker. */
    fun openRaceTicker(raceId: Long) {
        setRaceId(raceId)
        tickerHighlights.value = false
        tickerRace.value = raceId
    }

    /** Selects the race of the tapped highlight and shows the ticker of its highlights. */
    fun openHighlightTicker(raceId: Long) {
        setRaceId(raceId)
        tickerHighlights.value = true
        tickerRace.value = raceId
    }

    /** Whether the map's ticker is filtered to the race's highlights. */
    val highlightsFilter: LiveData<Boolean> = tickerHighlights.asLiveData()

    /** The selected race, whose route runs to the chart's greatest distance; null until it is stored. */
    val maxDistance: LiveData<Race?> = participants.map { it as Race? }

    /**
     * The selected race's total distance as the screen shows it (a String); nothing is given before
     * the race is stored.
     */
    val totalRaceDistance: LiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(maxDistance) { race ->
            if (race != null) {
                value = AppHelpers.formatDistance(race.distance, context, true, 1)
            }
        }
    }

    /** The timetable's rows: the start, the visible split points and the finish of the selected race. */
    @Suppress("UNCHECKED_CAST")
    val participantTracks: LiveData<List<TimetableItem>> = distanceLabels as LiveData<List<TimetableItem>>
}
