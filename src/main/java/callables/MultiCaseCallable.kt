package callables

import androidx.room.RoomSQLiteQuery
import app.data.query.ReplayPassingDao
import app.data.query.readNow
import app.list.model.ParticipantTiming
import com.squareup.moshi.Types
import data.db.JsonConverters
import nu.veldezo.event_core.data.model.ReplayPassing
import java.util.concurrent.Callable

/**
 * The reads a DAO hands to Room's observed queries, picked by [kind]: 26 maps the rows of
 * participant_passings (participantId, passings as JSON) of [query] to ParticipantTiming.
 */
class MultiCaseCallable(
    private val kind: Int,
    private val dao: Any?,
    private val query: RoomSQLiteQuery,
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        26 -> {
            val passingDao = dao as ReplayPassingDao
            val adapter = (passingDao.converters.value as JsonConverters).moshi.adapter<List<ReplayPassing>>(
                Types.newParameterizedType(List::class.java, ReplayPassing::class.java)
            )
            passingDao.database.readNow(query) { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow("participantId")
                val passingsColumn = cursor.getColumnIndexOrThrow("passings")
                val result = ArrayList<ParticipantTiming>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(ParticipantTiming(cursor.getLong(idColumn), adapter.fromJson(cursor.getString(passingsColumn)).orEmpty()))
                }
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
