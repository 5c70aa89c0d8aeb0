package app.shortcuts

import editprofile.ScreenTracker
import app.detail.DetailSuspendTask as EventSuspendTask
import app.helpers.safeApiCall
import app.repository.ShortcutRepository
import app.repository.syncShortcut
import base.ViewModelBase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import event.state.EventState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.feature.shortcut.FlowResult
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status

class ShortcutViewModel(
    val shortcutRepository: ShortcutRepository,
    val analytics: ScreenTracker,
) : ViewModelBase() {

    /**
     * Shortcut list state, taken from the repository when the ViewModel is created.
     */
    val listState = shortcutRepository.observeListShortcuts()

    /** The pages of the event's custom shortcuts, in the order of its list. */
    val shortcuts: LiveData<List<Shortcut>> = MutableLiveData()

    /** The shortcut asked for by id (findShortcut): loading, then the shortcut or the error. */
    val shortcutState: LiveData<FlowResult<Shortcut>> = MutableLiveData()

    private var findJob: Job? = null

    /**
     * Fetches the event's shortcut list into the list cache, then the page of each custom shortcut
     * on it (the kind that has a page); a shortcut whose page fails is left out. A failed list
     * fetch falls back to the cached list.
     */
    suspend fun loadShortcuts() {
        showLoading()
        val eventId = EventState.eventId
        val fetched = shortcutRepository.refreshShortcuts(eventId).data?.filterIsInstance<ListShortcut>()
        val list = fetched ?: listState.value?.items.orEmpty()
        val pages = list.filter { it.type == "custom" }.mapNotNull { item ->
            safeApiCall { shortcutRepository.syncShortcut(item.id) }.data
        }
        (shortcuts as MutableLiveData).value = pages
        hideLoading()
    }

    /** Fetches the shortcut [shortcutId] of the active event (one that is not on the loaded list). */
    fun findShortcut(shortcutId: Long) {
        val state = shortcutState as MutableLiveData
        findJob?.cancel()
        findJob = viewModelScope.launch {
            state.value = FlowResult.loading()
            val result = safeApiCall { shortcutRepository.syncShortcut(shortcutId) }
            state.value = if (result.status == Status.SUCCESS) {
                FlowResult.success(result.data)
            } else {
                FlowResult.error(result.error ?: NetworkError(message = result.message))
            }
        }
    }

    init {
        // Runs in viewModelScope, so the task is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = EventSuspendTask(this, null, 5))
    }
}
