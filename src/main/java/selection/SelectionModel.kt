package selection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A screen's model with a selected item that can be selected again (busy while it is). */
interface SelectionModel {
    val isBusy: MutableStateFlow<Boolean>
    val uiState: StateFlow<SelectionState>
    fun select(id: Long)
}

/** The selection shown: the selected item's id, if any. */
interface SelectionState {
    val selectedId: Long?
}
