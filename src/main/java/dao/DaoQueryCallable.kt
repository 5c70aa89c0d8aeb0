package dao

import androidx.room.RoomSQLiteQuery
import app.data.query.ParticipantDao
import app.data.query.readNow
import data.db.JsonConverters
import java.util.concurrent.Callable

/**
 * An observed read of a DAO, picked by [kind]: 3 maps the participant rows of [query] to
 * Participant, as the participant DAO reads them.
 */
class DaoQueryCallable(
    private val dao: Any?,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        3 -> {
            val participantDao = dao as ParticipantDao
            val converters = participantDao.converters.value as JsonConverters
            participantDao.database.readNow(query) { cursor ->
                val result = ArrayList<Any>(cursor.count)
                while (cursor.moveToNext()) result.add(ParticipantDao.read(cursor, "", converters))
                result
            }
        }
        else -> throw IllegalArgumentException("no query read $kind")
    }

    /** Releases the query once Room no longer observes it. */
    protected fun finalize() {
        query.release()
    }
}
