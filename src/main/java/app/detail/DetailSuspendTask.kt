package app.detail

import app.shortcuts.ShortcutDetailViewModel
import app.shortcuts.ShortcutViewModel
import app.helpers.safeApiCall
import app.repository.syncShortcut
import event.state.EventState
import nu.veldezo.event_core.feature.shortcut.FlowResult
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Work a detail screen's view model starts when it is created; kind picks the work.
 * 3: fetches the shortcut with the id from the server into the shortcut table the detail screen
 * observes; a failed fetch leaves the stored shortcut.
 * 5: loads the shortcut list screen's shortcuts (ShortcutViewModel.loadShortcuts).
 */
class DetailSuspendTask(
    private val owner: Any?,
    private val id: Long,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form a view model launches it in when no id is involved: owner, an unused continuation, kind. */
    constructor(owner: Any?, completion: Continuation<*>?, kind: Int) : this(owner, -1L, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> {
                // The view model's fetch state follows the request: loading, then the fetched
                // shortcut (stored into the table as well) or the request's error.
                val viewModel = owner as ShortcutDetailViewModel
                val repository = viewModel.shortcutRepository
                viewModel.fetchState.value = FlowResult.loading()
                val result = safeApiCall { repository.syncShortcut(id) }
                viewModel.fetchState.value = if (result.status == Status.SUCCESS) {
                    FlowResult.success(result.data)
                } else {
                    FlowResult.error(result.error ?: NetworkError(message = result.message))
                }
            }

            // The shortcut list screen: its list of the active event from the server (kept in the
            // list cache), then the page of each of its custom shortcuts.
            5 -> (owner as ShortcutViewModel).loadShortcuts()

            else -> throw IllegalArgumentException("Unknown detail task $kind")
        }
    }
}
