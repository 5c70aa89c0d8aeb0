/*
 * Runs one cache-database task as a Callable. call dispatches on taskId, casts dao to the type
 * that task needs, and then either writes value inside a transaction through write or maps one
 * article row through readNow. The RoomSQLiteQuery passed for task 2 belongs to this object and is
 * released only in finalize.
 */
package app.data.database

import androidx.room.RoomSQLiteQuery
import app.data.query.EventSettingsDao
import app.data.query.FavouriteEventsDao
import app.data.query.GpsSessionRepository
import app.data.query.LazyServiceHolder
import app.data.query.SurveyDao
import app.data.query.readNow
import app.list.model.GpsLiveTrackingSession
import data.db.JsonConverters
import java.util.concurrent.Callable
import nu.veldezo.event_core.data.db.model.GpsPingEntity
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ArticleType

/**
 * One database task of the event cache, selected by [taskId], on the DAO and the value it was
 * created with: 1 stores anonymous settings, 2 reads an article, 11 stores the favourite events,
 * 12 stores the live tracking session, 14 stores GPS pings. Writes run in one transaction.
 */
class DaoCallable(private val taskId: Int, private val dao: Any, private val value: Any?) : Callable<Any?> {
    /**
     * Any id other than 1, 2, 11 and 12 takes the else branch, which treats dao as
     * LazyServiceHolder and value as a list of GPS pings. A mismatched id therefore fails with a
     * ClassCastException.
     */
    override fun call(): Any? = when (taskId) {
        // value!! throws a NullPointerException when the task was created without a value.
        1 -> (dao as EventSettingsDao).let { write(it.database) { it.insertAdapter.insert(value!!) } }
        // When the query returns no row, the result is null, not an exception.
        2 -> (dao as SurveyDao).database.readNow(value as RoomSQLiteQuery) { cursor ->
            if (!cursor.moveToFirst()) {
                null
            } else {
                val converters = (dao as SurveyDao).lazySurveyMapper.value as JsonConverters
                // getColumnIndexOrThrow throws when the column is missing. A SQL NULL comes back
                // as Kotlin null.
                fun text(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                // type holds an enum name, and valueOf throws on an unknown one. featured and
                // sponsored are integers where any nonzero value reads as true.
                Article(
                    id = cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    type = ArticleType.valueOf(text("type")!!),
                    image_url = text("image_url"),
                    title = text("title")!!,
                    subtitle = text("subtitle")!!,
                    contents = text("contents")!!,
                    btn_text = text("btn_text"),
                    btn_url = text("btn_url"),
                    published_from = converters.parseZonedDateTime(text("published_from"))!!,
                    featured = cursor.getInt(cursor.getColumnIndexOrThrow("featured")) != 0,
                    sponsored = cursor.getInt(cursor.getColumnIndexOrThrow("sponsored")) != 0,
                )
            }
        }
        11 -> (dao as FavouriteEventsDao).let { write(it.database) { it.insertAdapter.insert(value!!) } }
        // This task opens its transaction on dependencies rather than on database.
        12 -> (dao as GpsSessionRepository).let { write(it.dependencies) { it.listenerHelper.insert(value as GpsLiveTrackingSession) } }
        else -> (dao as LazyServiceHolder).let { write(it.dependencies) { it.helper.insert(value as List<GpsPingEntity>) } }
    }

    protected fun finalize() {
        // Only task 2 holds a query, so only task 2 has anything to release.
        if (taskId == 2) (value as RoomSQLiteQuery).release()
    }

    /**
     * If block throws, setTransactionSuccessful is skipped, and endTransaction in finally rolls
     * the writes back.
     */
    private fun write(database: androidx.room.RoomDatabase, block: () -> Unit) {
        database.beginTransaction()
        try {
            block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
