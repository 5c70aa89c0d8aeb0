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

    /** The saved events filter, under the name the filter sheet reads it by. */
    fun getFilters() = getEventFilters()

    /** The saved events filter, under the name the event list reads it by. */
    fun getEventFilter() = getEventFilters()

    suspend fun saveEventFilter(eventFilters: EventFilterEntity) = eventFilterDao.insertFilter(eventFilters)
}
