package app.detail

import app.shortcuts.ShortcutDetailViewModel
import event.state.EventState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Work a detail screen's view model starts when it is created; kind picks the work.
 * 3: fetches the shortcut with the id from the server into the shortcut table the detail screen
 * observes; a failed fetch leaves the stored shortcut.
 */
class DetailSuspendTask(
    private val owner: Any?,
    private val id: Long,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> {
                val repository = (owner as ShortcutDetailViewModel).shortcutRepository
                repository.refreshShortcut(id, EventState.eventId)
            }

            else -> throw IllegalArgumentException("Unknown detail task $kind")
        }
    }
}
