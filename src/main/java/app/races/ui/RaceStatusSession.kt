package app.races.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.helpers.SharedHelpers
import app.list.model.ItemWrapper
import app.repository.RaceRepository
import app.requests.RaceGrouper
import base.ViewModelBase
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race

/**
 * The race list of the ranking screen: the event's races, grouped by start date when there are
 * many, with the race shown in the ranking (the "selectedRaceId" argument) marked.
 */
class RaceStatusSession(handle: SavedStateHandle, val raceRepository: RaceRepository) : ViewModelBase() {

    val selectedRaceId: Long = handle.get<Long>("selectedRaceId")
        ?: throw IllegalArgumentException("Required argument \"selectedRaceId\" is missing and does not have an android:defaultValue")

    /** The dates whose races are listed; the others show only their date row. */
    val selectedDates = MutableStateFlow<List<LocalDate>>(emptyList())

    val dates: MutableStateFlow<List<LocalDate>>
        get() = selectedDates

    @Suppress("UNCHECKED_CAST")
    val uiState: LiveData<List<ItemWrapper<*>>> =
        combine(selectedDates, raceRepository.getRaces()) { dates, races ->
            RaceGrouper(races as List<Race>, selectedRaceId, dates).group().toList()
        }.asLiveData()

    init {
        // The date of the marked race starts expanded; without stored races they are fetched.
        viewModelScope.launch {
            if ((raceRepository.getRaces().first() as List<*>).isEmpty()) {
                SharedHelpers.unwrapResource(raceRepository.fetchRaces())?.let { raceRepository.raceDao.insertAll(it) }
            }
            val race = raceRepository.raceDao.getRaceById(selectedRaceId) as Race?
            if (race != null) {
                selectedDates.value = listOf(race.startTime.toLocalDate())
            }
        }
    }
}
