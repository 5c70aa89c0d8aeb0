package racelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.repository.RaceRepository

/** The current event's races as the race list shows them, from the race cache. */
class RaceListViewModel(val raceRepository: RaceRepository) : ViewModel() {
    val races = raceRepository.getRaces().asLiveData()
}
