package compare

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The runners picked for a comparison, shared by the compare screen and the screens that add to it
 * (event, category, favourites): it is scoped to the activity. The picks are kept in the saved state,
 * so they outlive a recreated activity.
 */
class CompareSharedViewModel(private val handle: SavedStateHandle) : ViewModel() {

    private val runnerIds = mutableStateListOf<Long>().apply {
        handle.get<LongArray>(KEY_RUNNERS)?.let { addAll(it.toList()) }
    }

    private val runnersFlow = MutableStateFlow(runnerIds.toList())

    /** The picked runners' participant ids, in the order they were added; read as Compose state. */
    val selectedRunners: List<Long>
        get() = runnerIds

    /** The same picks as a flow, for readers outside Compose. */
    val selectedRunnersFlow: StateFlow<List<Long>> = runnersFlow.asStateFlow()

    /** Adds the participant to the comparison; a runner already picked is not added twice. */
    fun onAddRunner(participantId: Long) {
        if (participantId in runnerIds) return
        runnerIds.add(participantId)
        store()
    }

    /** Takes the participant out of the comparison. */
    fun onRemoveRunner(participantId: Long) {
        if (runnerIds.remove(participantId)) store()
    }

    private fun store() {
        handle[KEY_RUNNERS] = runnerIds.toLongArray()
        runnersFlow.value = runnerIds.toList()
    }

    private companion object {
        const val KEY_RUNNERS = "selectedRunners"
    }
}
