package repositories

import eventpages.EventPageSource
import kotlin.coroutines.Continuation
import nu.veldezo.shared.data.model.PagedCollection

/** The request of the given event's list page, as the API call helper runs it. */
class EventFetch(
    private val repository: EventPageSource,
    private val eventId: Long,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> PagedCollection<Any?> {
    override suspend fun invoke(): PagedCollection<Any?> = repository.pageForEvent(eventId)
}
