package app.data.query

import androidx.room.RoomDatabase
import app.data.database.ClearTablesQuery
import app.data.database.DaoProvider
import app.data.database.GeneratedInsertAdapter
import nu.veldezo.event_core.data.model.LivePassing

/**
 * Room's DAO for the live_passing table: the last live passing of a followed participant, with the
 * participant as it was at that passing.
 */
class GpsPingDao(@JvmField val database: RoomDatabase) {
    /** The database; the same as [database]. */
    val db: RoomDatabase
        get() = database

    @JvmField
    val converters: Lazy<Any?> = lazy(DaoProvider(database, 13))

    @JvmField
    val adapters: Lazy<Any?> = lazy(DaoProvider(database, 14))

    private val insertAdapter = GeneratedInsertAdapter(database, this, 9)
    private val deleteByParticipant = ClearTablesQuery(database, 11)

    suspend fun insertLivePassing(livePassing: LivePassing) = database.insertOne(insertAdapter, livePassing)

    suspend fun insertPassing(livePassing: LivePassing) = insertLivePassing(livePassing)

    suspend fun deleteByParticipant(participantId: Long) = database.execute(deleteByParticipant, participantId)

    suspend fun clearParticipantLivePassing(participantId: Long) = deleteByParticipant(participantId)
}
