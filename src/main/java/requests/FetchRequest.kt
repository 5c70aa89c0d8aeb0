@file:Suppress("UNCHECKED_CAST")

package requests

import app.repository.EventRepository
import kotlin.coroutines.Continuation
import nu.veldezo.shared.data.model.PagedCollection
import pagedlist.PageSource

/**
 * The request of a list's first page, as the API call helper runs it: kind 8 asks the event API
 * for the first page of events, the other kinds ask the list's page source.
 */
class FetchRequest(
    private val repository: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> PagedCollection<Any?> {
    override suspend fun invoke(): PagedCollection<Any?> = when (kind) {
        8 -> (repository as EventRepository).eventApi.fetchEvents(1) as PagedCollection<Any?>
        else -> (repository as PageSource).firstPage()
    }
}
