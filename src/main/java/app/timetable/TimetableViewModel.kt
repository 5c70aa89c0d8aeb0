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
}
