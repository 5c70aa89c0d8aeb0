package app.shortcuts

import editprofile.ScreenTracker
import app.intro.ui.EventSuspendTask
import app.repository.ShortcutRepository
import base.ViewModelBase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ShortcutViewModel(
    val shortcutRepository: ShortcutRepository,
    val analytics: ScreenTracker,
) : ViewModelBase() {

    /**
     * Shortcut list state, taken from the repository when the ViewModel is created.
     */
    val shortcutState = shortcutRepository.observeListShortcuts()

    init {
        // Runs in viewModelScope, so the task is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = EventSuspendTask(this, null, 5))
    }
}
