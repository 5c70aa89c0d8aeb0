/*
 * Reads a required raceId from the saved state and builds uiState by combining the selected groups
 * with a sampled poi cache flow for that race. Unless raceId is -1, it also launches one
 * EventSuspendTask through e0_2.l(this).
 */
package app.jalnorex

import Yf.K_2
import Yf.V_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle as b0_2
import androidx.lifecycle.e0_2
import app.callbacks.SampledFlow
import app.click.MultiCaseSuspendLambda
import app.intro.ui.EventSuspendTask
import app.repository.RaceRepository
import base.ViewModelBase
import kotlinx.coroutines.launch

class JalnoRexViewModel(
    handle: b0_2,
    val raceRepository: RaceRepository,
) : ViewModelBase() {
    val selectedGroups = V_2.b(emptyList<PoiGroup>())
    val uiState: LiveData<Any?>

    init {
        // A missing key and a stored null are rejected separately, each with its own message.
        if (!handle.contains("raceId")) {
            throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
        }

        val raceId = handle.get<Long>("raceId")
        if (raceId == null) {
            throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")
        }

        val flow = SampledFlow(e0_2.a(raceRepository.getPoiCache(raceId)), 5)
        this.uiState =
            e0_2.b(K_2(selectedGroups, flow, MultiCaseSuspendLambda(this, null, 8)))
        // A raceId of -1 skips the launch, while uiState is still built from the cache for that
        // id.
        if (raceId != -1L) {
            e0_2.l(this).launch { EventSuspendTask(this@JalnoRexViewModel, raceId, null, 12).invoke(this) }
        }
    }
}
