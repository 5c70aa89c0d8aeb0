package app.repository

import app.data.query.EventFilterDao
import app.list.model.EventFilterEntity

class EventFilterRepository(
    val eventFilterDao: EventFilterDao,
) {
    /**
     * Filters come straight from the DAO with no event id passed.
     */
    fun getEventFilters() = eventFilterDao.getFilters()

    suspend fun saveEventFilter(eventFilters: EventFilterEntity) = eventFilterDao.insertFilter(eventFilters)
}
