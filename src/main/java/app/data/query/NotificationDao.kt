/*
 * Caches an event's notifications as one JSON column in notifications_cache. query observes the
 * row for an eventId as live data that runs again when the table changes. insert writes through
 * the insert adapter and deleteAll runs the clear statement, each in its own transaction. read
 * decodes the notifications column with a Moshi list adapter built from the shared JSON
 * converters.
 */
package app.data.query

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.data.database.ClearTablesQuery
import app.data.database.DaoProvider
import app.data.database.GeneratedInsertAdapter
import app.list.model.EventNotificationsEntity
import com.squareup.moshi.Types
import data.db.JsonConverters
import java.util.Collections
import nu.veldezo.event_core.data.model.Notification

/** Room's DAO for the notifications_cache table: an event's notifications, one row per event. */
class NotificationDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val converters: Lazy<Any?> = lazy(DaoProvider(database, 15))

    private val insertAdapter = GeneratedInsertAdapter(database, this, 10)
    private val deleteAll = ClearTablesQuery(database, 13)

    fun query(eventId: Long): LiveData<EventNotificationsEntity?> =
        database.liveQuery("notifications_cache", "SELECT * FROM notifications_cache WHERE eventId = ?", eventId) { it.first(::read) }

    suspend fun insert(entity: EventNotificationsEntity) = database.insertOne(insertAdapter, entity)

    /**
     * Going through execute wraps the clear statement in a transaction and returns the number of
     * rows it changed.
     */
    suspend fun deleteAll() = database.execute(deleteAll)

    private fun read(cursor: Cursor): EventNotificationsEntity {
        val type = Types.newParameterizedType(List::class.java, Notification::class.java)
        val adapter = (converters.value as JsonConverters).moshi.adapter<List<Notification>>(type, Collections.emptySet(), null)
        // eventId and notifications must be non-null and the JSON must decode to a non-null list,
        // or reading throws instead of giving null.
        return EventNotificationsEntity(cursor.long("eventId")!!, adapter.fromJson(cursor.text("notifications")!!)!!)
    }
}
