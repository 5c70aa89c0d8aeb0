package app.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.data.query.GpsPingDao
import app.data.query.ParticipantDao
import app.data.query.double
import app.data.query.long
import app.data.query.text
import com.squareup.moshi.JsonAdapter
import data.db.JsonConverters
import java.time.Duration
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * Reads the rows of a live_passing [query] into live passings, for a LiveData that the
 * invalidation tracker runs again whenever the table changes. The query is kept for those runs.
 */
class LivePassingQuery(
    private val dao: GpsPingDao,
    private val query: RoomSQLiteQuery,
    @Suppress("unused") private val kind: Int,
) : java.util.concurrent.Callable<List<LivePassing>?> {

    override fun call(): List<LivePassing>? {
        val converters = dao.converters.value as JsonConverters
        val loopAdapter: JsonAdapter<TimingLoop> = converters.moshi.adapter(TimingLoop::class.java)
        val durationAdapter: JsonAdapter<Duration> = converters.moshi.adapter(Duration::class.java)
        val cursor = dao.db.query(query, null)
        try {
            val passings = ArrayList<LivePassing>(cursor.count)
            while (cursor.moveToNext()) {
                passings.add(read(cursor, converters, loopAdapter, durationAdapter))
            }
            return passings
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        query.release()
    }

    /** One row, the reverse of how the insert adapter writes it; the participant's columns carry the participant_ prefix. */
    private fun read(
        cursor: Cursor,
        converters: JsonConverters,
        loopAdapter: JsonAdapter<TimingLoop>,
        durationAdapter: JsonAdapter<Duration>,
    ): LivePassing = LivePassing(
        id = cursor.long("id")!!,
        passingTime = converters.parseZonedDateTime(cursor.text("passing_time"))!!,
        speed = cursor.double("speed")!!,
        timeline = loopAdapter.fromJson(cursor.text("timeline")!!)!!,
        timelineName = cursor.text("timeline_name"),
        raceId = cursor.long("race_id")!!,
        distanceFromStart = cursor.double("distance_from_start")!!,
        lap = cursor.long("lap")!!.toInt(),
        // The column holds the number the Duration adapter wrote; it is read back through it.
        delayedTime = cursor.long("delayed_time")?.let { durationAdapter.fromJson(it.toString()) },
        participant = ParticipantDao.read(cursor, "participant_", converters),
    )
}
