package app.data.query

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.squareup.moshi.Types
import data.db.JsonConverters
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import app.data.database.DaoProvider
import app.data.database.GeneratedInsertAdapter
import app.list.model.MellaRelStatsCache

/** Room's DAO for the participant_mellarel_stats table: a participant's statistics, one row each. */
class MellaRelStatsHolder(@JvmField val database: RoomDatabase) {
    @JvmField
    val converters: Lazy<Any?> = lazy(DaoProvider(database, 18))

    private val insertAdapter = GeneratedInsertAdapter(database, this, 12)

    suspend fun saveAsync(entity: MellaRelStatsCache) = database.insertOne(insertAdapter, entity)

    /** The participant's statistics as stored, again each time the table changes; null until any are stored. */
    fun getByParticipantId(participantId: Long): LiveData<MellaRelStatsCache?> =
        database.liveQuery("participant_mellarel_stats", "SELECT * FROM participant_mellarel_stats WHERE participantId = ?", participantId) {
            it.first(::read)
        }

    /** The stats column holds the JSON list the insert adapter wrote. */
    private fun read(cursor: android.database.Cursor): MellaRelStatsCache {
        val type = Types.newParameterizedType(List::class.java, MellaRelStatsItem::class.java)
        val json = cursor.text("stats")
        val stats = json?.let { (converters.value as JsonConverters).moshi.adapter<List<MellaRelStatsItem>>(type).fromJson(it) }
        return MellaRelStatsCache(cursor.long("participantId")!!, stats.orEmpty())
    }
}
