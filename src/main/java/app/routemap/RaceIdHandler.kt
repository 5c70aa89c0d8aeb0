/*
 * Turns a race id into the LiveData that the view model's switchMap calls follow. Kind 0 launches
 * EventSuspendTask on viewModelScope and returns the observed race. Any other kind returns the
 * race's POI cache mapped through FilterSourceMapper. Both kinds throw on a null id.
 */
package app.routemap

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.intro.ui.EventSuspendTask

class RaceIdHandler(val viewModel: RouteMapViewModel, val kind: Int) : (Long?) -> LiveData<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Long?): LiveData<Any?> {
        when (kind) {
            0 -> {
                // Each new race id resets refreshTrigger to null; refreshTrigger is one of
                // combinedState's inputs.
                viewModel.refreshTrigger.value = null
                val raceId: Long = value!!
                viewModel.viewModelScope.launch { EventSuspendTask(viewModel, raceId, null, 19).run() }
                return viewModel.raceRepository.observeRace(value) as LiveData<Any?>
            }

            else -> {
                return viewModel.raceRepository.getPoiCache(value!!).map(FilterSourceMapper(29))
            }
        }
    }
}
