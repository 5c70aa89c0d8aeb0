package app.data.query

import androidx.room.RoomDatabase
import app.data.database.DaoProvider
import app.data.database.GeneratedInsertAdapter
import app.list.model.MellaRelStatsCache

/** Room's DAO for the participant_mellarel_stats table: a participant's statistics, one row each. */
class MellaRelStatsHolder(@JvmField val database: RoomDatabase) {
    @JvmField
    val converters: Lazy<Any?> = lazy(DaoProvider(database, 18))

    private val insertAdapter = GeneratedInsertAdapter(database, this, 12)

    suspend fun saveAsync(entity: MellaRelStatsCache) = database.insertOne(insertAdapter, entity)
}
