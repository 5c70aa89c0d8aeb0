/*
 * Works out the startup state for an event. resolveStartupState prefers a freshly fetched event
 * and falls back to the stored copy. When neither is usable, it clears the saved selection and
 * deletes the local row, then asks for event selection. loadSingleEventApp opens the event app
 * directly only when a one-per-page event query reports exactly one page.
 */
package app.requests

import app.data.query.DeleteByIdCallable
import androidx.room.CoroutinesRoom
import app.data.query.EventDaos
import app.helpers.SharedHelpers
import nu.veldezo.event_core.data.model.StartupState.RequiresEventSelection as DefaultStartupState
import app.prefs.AppPreferences
import app.repository.EventRepository
import event.state.EventState
import kotlinx.coroutines.withTimeoutOrNull
import config.ConfigBridge
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.shared.data.model.PagedCollection
import remote.Resource

class StartupEventLoader(
    val eventRepository: EventRepository,
    val eventConfigBridge: ConfigBridge
) {

    suspend fun resolveStartupState(eventId: Long): StartupState {
        // This is null when the refresh takes longer than 3000 ms, and then the stored event is
        // used unchanged.
        var remoteEvent: Resource<Event>? = withTimeoutOrNull(3000L) { SharedHelpers.safeApiCall { eventRepository.refreshEvent(eventId) } }
        var event: Event? = eventRepository.getEvent(eventId)

        if (remoteEvent != null) {
            // A failed refresh keeps the stored event unless the error status is 404.
            if (remoteEvent.data == null) {
                if (event == null) {
                    event = null
                } else if (remoteEvent.error?.statusCode == 404) {
                    // The event no longer exists remotely, so the stored copy is dropped
                    event = null
                }
            } else {
                event = remoteEvent.data
            }
        }

        if (event != null) {
            EventState.selectEvent(event)
            return StartupState.EventApp(event)
        }

        AppPreferences.setSelectedEventId(null)

        // This cast assumes the repository's DAO is an EventDaos, and any other type throws
        // ClassCastException.
        var daos = eventRepository.eventDao as EventDaos
        var database = daos.database
        var deleteCallable = DeleteByIdCallable(daos, eventId, 0)

        // Inside an open transaction the delete runs directly, otherwise on the database's coroutine context
        CoroutinesRoom.execute(database, true, deleteCallable)

        return DefaultStartupState
    }

    suspend fun loadSingleEventApp(): StartupState {
        val localPage: PagedCollection<Event>? = withTimeoutOrNull(3000L) {
            SharedHelpers.unwrapResource(SharedHelpers.safeApiCall { eventRepository.eventApi.getFilteredEvents(perPage = 1) })
        }
        if (localPage == null) {
            return DefaultStartupState
        }

        val totalPages = localPage.pagination?.totalPages
        // With perPage = 1, one total page means exactly one event exists. Zero pages, several
        // pages or a missing count all fall back to event selection.
        if (totalPages == null || totalPages != 1) {
            return DefaultStartupState
        }

        val onlyEvent = localPage.items[0]
        return StartupState.EventApp(onlyEvent)
    }
}
