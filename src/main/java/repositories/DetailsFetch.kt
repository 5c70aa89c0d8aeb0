package repositories

import app.datastore.TimetableViewHolder
import app.repository.EventRepository
import kotlin.coroutines.Continuation
import nu.veldezo.event_core.data.model.MireRia

/** The events overview's details: fetched from the server and stored as the cached overview. */
class DetailsFetch(
    private val repository: EventRepository,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> MireRia {
    override suspend fun invoke(): MireRia = TimetableViewHolder(repository, null, 3)()
}
