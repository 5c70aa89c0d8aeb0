/*
 * Reads and writes a participant's split times in the participant_splits table. Both reads select
 * by participantId and map the first row through read. read turns the splits column into a list
 * through the JSON converters. observeByParticipant emits again each time the table changes, while
 * getSplitsFor reads once. saveAsync writes through the insert adapter inside a transaction.
 */
package app.data.query

import android.database.Cursor
import androidx.room.RoomDatabase
import app.data.database.DaoProvider
import app.data.database.GeneratedInsertAdapter
import app.list.model.LivePassingEntity
import data.db.JsonConverters
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.SportSplits

/** Room's DAO for the participant_splits table: a participant's split times, one row each. */
class LivePassingDao(@JvmField val database: RoomDatabase) {
    /**
     * The converters are resolved on first use, and read casts them to JsonConverters, so the
     * provider must supply one.
     */
    @JvmField
    val converters: Lazy<Any?> = lazy(DaoProvider(database, 20))

    private val insertAdapter = GeneratedInsertAdapter(database, this, 14)

    fun observeByParticipant(participantId: Long): Flow<LivePassingEntity?> =
        database.flowQuery("participant_splits", "SELECT * FROM participant_splits WHERE participantId = ?", participantId) {
            // Only the first matching row is mapped, and no row gives null.
            it.first(::read)
        }

    suspend fun getSplitsFor(participantId: Long): LivePassingEntity? =
        database.read("SELECT * FROM participant_splits WHERE participantId = ?", participantId) { it.first(::read) }

    suspend fun saveAsync(entity: LivePassingEntity) = database.insertOne(insertAdapter, entity)

    /**
     * participantId must be non-null in the row or the !! throws, and the parsed splits are cast
     * unchecked to a list of SportSplits.
     */
    @Suppress("UNCHECKED_CAST")
    private fun read(cursor: Cursor) = LivePassingEntity(
        participantId = cursor.long("participantId")!!,
        splits = (converters.value as JsonConverters).parseSportSplits(cursor.text("splits")) as List<SportSplits>,
    )
}
