package app.datastore

import app.repository.EventRepository
import kotlin.coroutines.Continuation
import nu.veldezo.event_core.data.model.MireRia

/**
 * The events overview refresh: fetches the overview from the server and stores it as the one
 * cached overview row (id -1), which the overview screen observes.
 */
class TimetableViewHolder(
    private val eventRepository: EventRepository,
    completion: Continuation<*>?,
    private val index: Int,
) : suspend () -> MireRia {
    override suspend fun invoke(): MireRia {
        val overview = eventRepository.eventApi.getEventsOverview().copy(id = -1L)
        eventRepository.mireRiaDao.insert(overview)
        return overview
    }
}
