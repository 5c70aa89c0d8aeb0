package app.requests

import app.chat.coroutine.TaskCoroutine
import app.data.query.DeleteByIdCallable
import app.coroutines.HashHelper
import app.intro.ui.EventSuspendTask
import app.lifecycle.observers.BackgroundTask
import app.list.model.DefaultStartupState
import app.prefs.AppPreferences
import app.repository.EventRepository
import event.state.EventState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import config.ConfigBridge
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.shared.data.model.PagedCollection
import room.DispatcherProvider
import remote.Resource

class StartupEventLoader(
    val eventRepository: EventRepository,
    val eventConfigBridge: ConfigBridge
) {

    suspend fun resolveStartupState(eventId: Long): Any {
        // The remote fetch is capped at 3000 ms. A null result means a timeout, and the stored
        // event is then used unchanged.
        var remoteEvent = withTimeoutOrNull(3000L, EventSuspendTask(this, eventId, null, 5)) as Resource<Event>?
        var event: Event? = eventRepository.getEvent(eventId)

        if (remoteEvent != null) {
            // Remote data replaces the stored event. With no remote data, the stored copy survives
            // any error other than 404.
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

        // No event could be resolved, so the selection is cleared and the stored row for eventId
        // is deleted before falling back to the default state.
        AppPreferences.setSelectedEventId(null)

        var daos = eventRepository.eventDao
        var database = daos.database
        var deleteCallable = DeleteByIdCallable(daos, eventId, 0)

        // Inside an open transaction the delete runs directly, otherwise on the database's coroutine context
        if (database.isOpen && database.inTransaction()) {
            deleteCallable.call()
        } else {
            val context = HashHelper.resolveContext(coroutineContext, DispatcherProvider, database)
            val task = BackgroundTask(deleteCallable, null, 13)
            withContext(context, task)
        }

        return DefaultStartupState
    }

    /**
     * Opens the event app only when the page reports exactly one page in total. A timeout, missing
     * pagination or several pages fall back to the default state.
     */
    suspend fun loadSingleEventApp(): Any {
        val localPage = withTimeoutOrNull(3000L, TaskCoroutine(this, null, 10)) as PagedCollection<Event>?
        if (localPage == null) {
            return DefaultStartupState
        }

        val totalPages = localPage.pagination?.totalPages
        if (totalPages == null || totalPages != 1) {
            return DefaultStartupState
        }

        val onlyEvent = localPage.items[0]
        return StartupState.EventApp(onlyEvent)
    }
}
