package app.data.query

import androidx.lifecycle.LiveData
import app.list.model.EventFilterEntity

/** The event_filter table: the filter the events list was last searched with. */
interface EventFilterDao {
    fun getFilters(): LiveData<EventFilterEntity?>

    suspend fun insertFilter(eventFilter: EventFilterEntity)
}
