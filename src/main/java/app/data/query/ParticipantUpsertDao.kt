package app.data.query

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import nu.veldezo.event_core.data.model.Event
import race.RaceEntity

/**
 * Update statements of the event cache: [kind] 0 rewrites a whole event row (the update half of the
 * event upsert, bound by [owner]'s event adapter), 2 sets a race's passing trigger.
 */
class ParticipantUpsertDao(database: RoomDatabase, private val owner: Any, private val kind: Int) :
    EntityDeletionOrUpdateAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        0 -> "UPDATE OR ABORT `event` SET " + EVENT_COLUMNS.joinToString(",") { "`$it` = ?" } + " WHERE `id` = ?"
        else -> "UPDATE OR ABORT `race` SET `id` = ?,`trigger_type` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val event = entity as Event
                (owner as EventDaos).eventInsertAdapter.bind(statement, event)
                statement.bindLong(EVENT_COLUMNS.size + 1, event.id)
            }
            else -> {
                val race = entity as RaceEntity
                statement.bindLong(1, race.id)
                statement.bindString(2, race.triggerType.name)
                statement.bindLong(3, race.id)
            }
        }
    }

    fun upsert(entity: Any): Int = handle(entity)

    fun n(entity: Any): Int = handle(entity)

    private companion object {
        val EVENT_COLUMNS = EventInsertAdapter.COLUMNS
    }
}
