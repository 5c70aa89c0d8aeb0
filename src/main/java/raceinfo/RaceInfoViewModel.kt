package raceinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nu.veldezo.event_core.data.model.Race

/** A race's information view model: the race selected, whose people can be looked up. */
abstract class RaceInfoViewModel : ViewModel() {
    abstract val selectedRace: LiveData<Race?>
    abstract suspend fun loadPerson(race: Race, personId: Long)
}
