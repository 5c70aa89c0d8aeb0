package app.callbacks

import androidx.lifecycle.viewModelScope
import app.intro.ui.EventSuspendTask
import app.timetable.ElevationViewModel
import kotlinx.coroutines.launch

/**
 * Parameterless actions chosen by index. 28: the elevation profile of the view model's race is
 * loaded into its chart state.
 */
class IndexedAction(private val index: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (index) {
            28 -> {
                val viewModel = target as ElevationViewModel
                val raceId = viewModel.raceId ?: return
                viewModel.viewModelScope.launch { EventSuspendTask(9, raceId, viewModel).invokeSuspend() }
            }
        }
    }
}
