package app.repository

import app.data.database.EventDao
import app.data.database.MireRiaDao
import app.data.database.FavouriteEventsCacheDao
import api.EventApi
import app.list.model.CachedEventList
import app.list.model.EventFilterEntity
import app.helpers.safeApiCall
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Event

class EventRepository @Inject constructor(
    internal val eventApi: EventApi,
    internal val eventDao: EventDao,
    internal val mireRiaDao: MireRiaDao,
    internal val favouriteEventsCacheDao: FavouriteEventsCacheDao,
    private val moshi: Moshi
) {

    /**
     * Fetches the event, stores it in the event table and appends it to the cached favourites
     * list.
     */
    suspend fun refreshEvent(eventId: Long): Event {
        return eventApi
            .getEvent(eventId)
            .also {
                saveEvent(it)
                addFavourite(it)
            }
    }

    /**
     * The whole cached list is read, extended and written back. A missing cache starts empty, and
     * the given events go after the existing entries, which are kept.
     */
    suspend fun mergeFavouriteEvents(events: List<Event>) {
        favouriteEventsCacheDao.insertFavouriteEvents(
            CachedEventList(
                events = (favouriteEventsCacheDao.getFavouriteEvents()?.events?.toMutableList() ?: mutableListOf()).apply {
                    addAll(events)
                }
            )
        )
    }

    /**
     * Uses the details endpoint. After saving, every cached favourite with the same id is dropped.
     */
    suspend fun refreshFavouriteEvent(eventId: Long): Event {
        return eventApi
            .getEventDetails(eventId)
            .also {
                saveEvent(it)
                removeFavourite(it)
            }
    }

    fun observeEvent(eventId: Long) = eventDao.observeEvent(eventId)

    suspend fun getEvent(eventId: Long) = eventDao.getEvent(eventId)

    /** The event from the server (stored as [refreshEvent] stores it), as a resource that tells a failure. */
    suspend fun getEventFromNetwork(eventId: Long) = safeApiCall { refreshEvent(eventId) }

    /**
     * A missing cache starts as an empty list, and the event is appended at the end.
     */
    private suspend fun addFavourite(cachedEvent: Event) {
        favouriteEventsCacheDao.insertFavouriteEvents(
            CachedEventList(
                events = (favouriteEventsCacheDao.getFavouriteEvents()?.events?.toMutableList() ?: mutableListOf()).apply {
                    add(cachedEvent)
                }
            )
        )
    }

    private suspend fun removeFavourite(cachedEvent: Event) {
        favouriteEventsCacheDao.insertFavouriteEvents(
            CachedEventList(
                events = (favouriteEventsCacheDao.getFavouriteEvents()?.events?.toMutableList() ?: mutableListOf()).apply {
                    // Matches by id only, so every copy is removed. With no match, the unchanged
                    // list is still written back.
                    removeIf { it.id == cachedEvent.id }
                }
            )
        )
    }

    // The filter is serialized to JSON before the request is made; page: the page asked for, the
    // first when null
    suspend fun getFilteredEvents(filter: EventFilterEntity?, page: Int? = null) = (
        if (filter != null) moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
            .toJson(
                mapOf(
                    "query" to filter.query,
                    "sport" to filter.sport,
                    "date" to filter.date?.let { listOf(it.start, it.end) },
                    "date_after" to filter.dateAfter,
                    "country" to filter.country,
                    "distance" to filter.distance,
                    "state" to filter.state,
                    "radius" to filter.radius,
                    "sort_by" to filter.sortBy,
                    "sort_desc" to filter.sortDesc
                )
            ) else null
        ).let { payload ->
            safeApiCall {
                // The payload is null when no filter is given. Otherwise it is a JSON object with
                // snake_case keys, and the date is sent as a two-element [start, end] array.
                eventApi.getFilteredEvents(
                    filter = payload,
                    page = page
                )
            }
        }

    /** The first page of the events that [filter] selects (every event without one). */
    suspend fun getEvents(filter: EventFilterEntity?) = getFilteredEvents(filter)

    /** A further page of an event list, from its next link. */
    suspend fun getEventsPage(url: String) = safeApiCall { eventApi.getEventsPage(url) }

    suspend fun saveEvents(events: List<Event>) {
        eventDao.insertEvents(events)
    }

    suspend fun saveEvent(cachedEvent: Event) = eventDao.insertEvent(cachedEvent)

    /** The explore header of [eventId] (the selected event when not given). */
    suspend fun getComponent(eventId: Long = event.state.EventState.eventId) = safeApiCall { eventApi.getExploreHeader(eventId) }

    /** The events overview: today's, upcoming and finished events and the counts per sport and country. */
    suspend fun getMireRia() = safeApiCall { eventApi.getEventsOverview() }

}
