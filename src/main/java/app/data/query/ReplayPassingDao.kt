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
}
