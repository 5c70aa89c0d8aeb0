/*
 * Maps rows of the race table into Race objects for a prepared query, as a Callable for Room's
 * observers and one-shot reads. Each row goes through read, which takes the JSON converters from
 * the DAO's lazy mapper and the enum parsers on RaceDao. Kinds 0 and 1 keep the query for repeated
 * calls and release it only on finalization. Any other kind releases it right after its single
 * call.
 */
package app.data.query

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import data.db.JsonConverters
import java.util.concurrent.Callable
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * Reads races from a query on the race table: [kind] 0 every row, 1 the first row, 4 the first row
 * once, releasing the query after it.
 */
class RaceCallable(private val dao: RaceDao, private val query: RoomSQLiteQuery, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        // readNow closes the cursor but leaves the query bound for the next run.
        0 -> dao.database.readNow(query) { it.all(::read) }
        1 -> dao.database.readNow(query) { it.first(::read) }
        else -> try {
            // The finally block releases the query even when mapping throws.
            dao.database.readNow(query) { it.first(::read) }
        } finally {
            query.release()
        }
    }

    /**
     * Only the reusable kinds release here, because the other kinds already released the query in
     * call.
     */
    protected fun finalize() {
        if (kind == 0 || kind == 1) query.release()
    }

    @Suppress("UNCHECKED_CAST")
    private fun read(cursor: Cursor): Race {
        val converters = dao.lazyRaceMapper.value as JsonConverters
        // name, start, distance, state, statistics and average_speed must be non-null or the !!
        // throws, and timelines is cast unchecked to a list of TimingLoop.
        return Race(
            id = cursor.long("id")!!,
            name = cursor.text("name")!!,
            startTime = converters.parseZonedDateTime(cursor.text("start"))!!,
            distance = cursor.double("distance")!!,
            state = RaceState.valueOf(cursor.text("state")!!),
            sport = RaceDao.parseSport(dao, cursor.text("sport")),
            startType = RaceDao.parseRaceStartType(dao, cursor.text("start_type")),
            statistics = converters.parseRaceStats(cursor.text("statistics"))!!,
            route = converters.parseRaceTimingConfig(cursor.text("route")),
            hasGpsTimelines = cursor.long("has_gps_timelines") != 0L,
            timingLoops = converters.parseTimingLoops(cursor.text("timelines")) as List<TimingLoop>,
            registerUrl = cursor.text("register_url"),
            triggerType = RaceDao.parsePassingTriggerType(dao, cursor.text("trigger_type")),
            averageSpeed = cursor.double("average_speed")!!,
        )
    }
}
