package app.data.query

import androidx.room.RoomDatabase
import app.data.database.DaoProvider
import app.data.database.GeneratedInsertAdapter
import app.list.model.ParticipantTiming

/** Room's DAO for the participant_passings table: all passings of a participant, one row each. */
class ReplayPassingDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val converters: Lazy<Any?> = lazy(DaoProvider(database, 19))

    private val insertAdapter = GeneratedInsertAdapter(database, this, 13)

    /** Stores the participant's passings in place of the ones stored before. */
    suspend fun replace(entity: ParticipantTiming) = database.insertOne(insertAdapter, entity)

    /**
     * The stored passings of the participants of [participantIds], again whenever the
     * participant_passings table changes. Participants without stored passings are left out.
     */
    fun observeTimings(participantIds: Collection<Long>): kotlinx.coroutines.flow.Flow<List<ParticipantTiming>> {
        val ids = participantIds.toList()
        val placeholders = ids.joinToString(",") { "?" }
        val sql = "SELECT participantId, passings FROM participant_passings WHERE participantId IN ($placeholders)"
        return androidx.room.CoroutinesRoom.createFlow(database, false, arrayOf("participant_passings")) {
            val query = androidx.room.RoomSQLiteQuery.acquire(sql, ids.size)
            ids.forEachIndexed { index, id -> query.bindLong(index + 1, id) }
            val adapter = (converters.value as data.db.JsonConverters).moshi.adapter<List<nu.veldezo.event_core.data.model.ReplayPassing>>(
                com.squareup.moshi.Types.newParameterizedType(List::class.java, nu.veldezo.event_core.data.model.ReplayPassing::class.java)
            )
            val cursor = database.query(query, null)
            try {
                val result = ArrayList<ParticipantTiming>(cursor.count)
                while (cursor.moveToNext()) {
                    val passings = adapter.fromJson(cursor.getString(1)).orEmpty()
                    result.add(ParticipantTiming(cursor.getLong(0), passings))
                }
                result
            } finally {
                cursor.close()
                query.release()
            }
        }
    }
}
