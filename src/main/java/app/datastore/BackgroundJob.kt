/*
 * Runs one of many background suspend tasks through a single callable: the kind number picks a
 * branch, and that branch casts the two captured values to the types it expects. Most branches
 * fetch from a repository's service and return the result. Some also store it first, either
 * through a repository method or directly through a DAO. Posting and upload branches return Unit.
 * The three DAO branches share one pattern: they run the save inline inside an open transaction,
 * and otherwise switch to a database context first.
 */
package app.datastore

import callables.DaoCallable
import com.google.android.gms.internal.measurement.c2_2
import app.coroutines.HashHelper as ContextUtils
import dao.DaoTask
import app.list.model.EventNotificationsEntity
import flow.ValueCollector
import flowsupport.NullMarker
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.GpsPassing
import app.repository.ContactRepository
import app.repository.CountryRepository
import app.repository.EventRepository
import app.repository.FollowerRemoteSource
import app.repository.LivePassingRepository
import app.repository.NotificationRepository
import app.repository.ParticipantRepository
import repository.ProfileRepository
import app.repository.SelfieRepository
import app.repository.TimelineRepository
import selfie.SelfieBatch
import storage.ContextMarker
import app.tracking.map.SyncSuspendLambda

/**
 * Each branch casts first or second blindly, so a value of the wrong type for its kind throws
 * ClassCastException inside invoke rather than at construction.
 */
class BackgroundJob(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : suspend () -> Any? {

    /**
     * Leaves first null, so this form suits only kinds that read just second (0, 1, 3, 8, 11 and
     * 13); the other kinds cast first.
     */
    constructor(second: Any?, kind: Int) : this(null, second, kind)

    // Each kind runs one captured suspend task.
    override suspend fun invoke(): Any? = when (kind) {
        0 -> {
            val repository = second as DataStoreRepository
            // A failed read becomes a failed state carrying the current counter value.
            val state: DataStoreState = try {
                repository.readState(true)
            } catch (t: Throwable) {
                FailedDataState(repository.idCounter().current(), t)
            }
            // The state is paired with true on both the success path and the failure path.
            Pair(state, true)
        }
        1 -> {
            val repository = second as ContactRepository
            val info = repository.service.getContactInfo(CurrentEvent.id())
            val dao = repository.contactInfoDao
            val database = dao.database
            val save = DaoCallable(5, dao, info)
            // When the database is open and already in a transaction, the save is called directly
            // on the current coroutine; otherwise it runs under a context built from the current
            // one and the database.
            if (database.isOpen() && database.inTransaction()) {
                save.call()
            } else {
                withContext(ContextUtils.databaseContext(coroutineContext, ContextMarker.INSTANCE, database)) {
                    save.call()
                }
            }
            // The fetched info is returned only after the save completes; an exception from the
            // fetch or the save propagates instead.
            info
        }
        2 -> {
            (first as CountryRepository).service.getByContinent((second as Continent).key)
        }
        3 -> {
            val repository = second as EventRepository
            val events = repository.service.getEvents()
            // Only the data part of the response is saved, but the whole response goes back to the
            // caller.
            repository.saveEvents(events.data)
            events
        }
        4 -> {
            (first as EventRepository).service.findEvents(second as String)
        }
        5 -> {
            val repository = second as EventRepository
            val event = first as Event
            // Favourite and non-favourite events load through different repository calls, both
            // keyed by the event id.
            if (event.isFavourite) {
                repository.loadFavouriteEvent(event.id)
            } else {
                repository.loadEvent(event.id)
            }
        }
        6 -> {
            (first as FollowerRemoteSource).service.getFollowers(second as String)
        }
        7 -> {
            (first as LivePassingRepository).passingService.postPassing(second as GpsPassing)
            Unit
        }
        8 -> {
            val repository = second as NotificationRepository
            val notifications = repository.service.getNotifications(CurrentEvent.id())
            val items = notifications.data
            // Reads the current event id again rather than reusing the one sent with the request.
            val entity = EventNotificationsEntity(CurrentEvent.id(), items)
            val dao = repository.notificationDao
            val database = dao.database
            val save = DaoCallable(20, dao, entity)
            if (database.isOpen() && database.inTransaction()) {
                save.call()
            } else {
                withContext(ContextUtils.databaseContext(coroutineContext, ContextMarker.INSTANCE, database)) {
                    save.call()
                }
            }
            notifications
        }
        9 -> {
            (first as NotificationRepository).service.getNotification(second as String)
        }
        10 -> {
            val service = (first as ParticipantRepository).service
            // Ids are joined with commas into one value, so a list of 7, 12 and 30 is sent as
            // "7,12,30".
            val ids = (second as ArrayList<*>).joinToString(",")
            service.getParticipants(CurrentEvent.id(), ids)
        }
        11 -> {
            val repository = second as ProfileRepository
            val profile = repository.service.getProfile(CurrentEvent.id())
            repository.saveProfile(profile, true)
            profile
        }
        12 -> {
            (first as SelfieRepository).service.upload((second as SelfieBatch).items, CurrentEvent.id())
            Unit
        }
        13 -> {
            val repository = second as TimelineRepository
            val timeline = repository.service.getTimeline(CurrentEvent.id())
            val dao = repository.timelineDao
            val database = dao.database
            val save = DaoTask(17, dao, timeline)
            if (database.isOpen() && database.inTransaction()) {
                save.call()
            } else {
                withContext(ContextUtils.databaseContext(coroutineContext, ContextMarker.INSTANCE, database)) {
                    save.call()
                }
            }
            timeline
        }
        14 -> {
            (first as TimelineRepository).service.getTimelineById(second as String)
        }
        15 -> {
            // The ref holds one pending value; a NullMarker.NULL in it is emitted as a real null,
            // and any other value is emitted as is.
            val latest = second as Ref.ObjectRef<Any?>
            val collector = first as ValueCollector
            val value = latest.element
            collector.emit(if (value === NullMarker.NULL) null else value)
            // The slot is cleared only after emit returns, so if emit throws, the value stays in
            // place.
            latest.element = null
            Unit
        }
        16 -> {
            val state = first as androidx.compose.material.m_2
            // This branch and the last one both wrap the captured three-argument function together
            // with the state; they differ only in the helpers used and the number passed to
            // SyncSuspendLambda.
            val inputs = androidx.compose.material.i_2(state, 0)
            val block = SyncSuspendLambda(second as Function3<*, *, *, *>, state, null, 9)
            c2_2.g(inputs, block)
            Unit
        }
        else -> {
            // Every kind not matched above reaches here, including negative numbers and numbers
            // above 16.
            val state = first as androidx.compose.material.m_2
            val inputs = androidx.compose.material3.internal.f_2(state, 0)
            val block = SyncSuspendLambda(second as Function3<*, *, *, *>, state, null, 12)
            androidx.compose.material3.internal.d_2.a(inputs, block)
            Unit
        }
    }
}
