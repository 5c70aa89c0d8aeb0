package app.shortcuts

import app.data.query.DaoCallable
import app.detail.DetailSuspendTask
import editprofile.ScreenTracker
import app.mapping.MappingLambda
import app.repository.ShortcutRepository
import app.sql.QueryFactory
import base.ViewModelBase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.feature.shortcut.FlowResult

class ShortcutDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val shortcutRepository: ShortcutRepository,
    val navigator: ScreenTracker?,
) : ViewModelBase() {

    /** The screen's analytics, under the name the screen's view event is sent by; the component always passes one. */
    val analyticsTracker: ScreenTracker
        get() = checkNotNull(navigator) { "No analytics tracker was given to the shortcut detail" }

    /**
     * "id" is required. A missing or null value fails construction of the ViewModel.
     */
    val shortcutId: Long = if (!savedStateHandle.contains("id")) {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
    } else {
        savedStateHandle.get<Long>("id")
            ?: throw IllegalArgumentException("Argument \"id\" of type long does not support null values")
    }

    private val storedShortcut = shortcutRepository.shortcutDao.let { shortcutDao ->
        // Live query for the single shortcut with this id
        val query = QueryFactory.acquire(1, "SELECT * FROM shortcuts WHERE id=? LIMIT 1")
        // SQL parameters are numbered from 1, matching the single slot acquired above.
        query.bindLong(1, shortcutId)
        // Reruns the query whenever the "shortcuts" table changes. The false argument means the
        // query does not run inside a transaction.
        shortcutDao.database.invalidationTracker.createLiveData(
            arrayOf("shortcuts"),
            false,
            DaoCallable(11, shortcutDao, query),
        )
    }
    /**
     * The fetch of the shortcut from the server (DetailSuspendTask 3): loading until it ends, then
     * the fetched shortcut or the error of a failed fetch.
     */
    internal val fetchState = MutableLiveData(FlowResult.loading<Shortcut>())

    /**
     * The shortcut's state for the sheet: the stored shortcut (else the fetched one), with the
     * fetch's loading flag and error. Nothing is passed on while the fetch runs and nothing is
     * stored yet, so the sheet shows its progress instead of closing on a missing shortcut.
     */
    val shortcutFlow: LiveData<FlowResult<Shortcut>> = MediatorLiveData<FlowResult<Shortcut>>().apply {
        val update = { _: Any? ->
            val fetch = fetchState.value
            if (fetch != null) {
                val data = storedShortcut.value as Shortcut? ?: fetch.data
                if (data != null || !fetch.isLoading) {
                    value = FlowResult(data, fetch.isLoading, fetch.error)
                }
            }
        }
        addSource(storedShortcut, update)
        addSource(fetchState, update)
    }
    val shortcutLiveData = shortcutFlow.map(MappingLambda(28))

    init {
        // Starts at construction, using the id that was checked above.
        viewModelScope.launch(block = DetailSuspendTask(this, shortcutId, null, 3))
    }
}
