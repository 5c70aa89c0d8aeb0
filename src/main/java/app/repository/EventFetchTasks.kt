package app.repository

import android.util.Base64
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

internal suspend fun EventRepository.fetchFilteredEvents(filterBase64: String?): PagedCollection<Event> {
    // A null filter stays null. NO_WRAP keeps the encoded value on one line, free of line breaks,
    // for use as a request parameter.
    val encodedFilter = filterBase64?.let {
        Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
    }

    // Load the new events from the filtered result list
    val response = eventApi.getFilteredEvents(
        filter = encodedFilter,
        perPage = 30,
    )

    // Insert the events into the database
    saveEvents(response.items)

    // Events are already saved when the page is returned.
    return response
}

/**
 * If saving throws, the response is never returned.
 */
internal suspend fun EventRepository.fetchEventsByQuery(query: String): PagedCollection<Event> {
    // Load the new events from the search result list
    val response = eventApi.getEventsByQuery(query)

    // Insert the events into the database
    saveEvents(response.items)

    return response
}
