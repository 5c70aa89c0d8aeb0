package eventpages

import listing.PagedItemsViewModel
import nu.veldezo.shared.data.model.PagedCollection

/** A list that belongs to the current event (one page of it, loaded for the event's id). */
class EventPageViewModel(val repository: EventPageSource) : PagedItemsViewModel()

/** Where an event's list pages come from. */
fun interface EventPageSource {
    suspend fun pageForEvent(eventId: Long): PagedCollection<Any?>
}
