/*
 * One EntityInsertionAdapter for two tables, chosen by kind at construction. createQuery and bind
 * both branch on kind, so every entity passed in must match it. The secondary constructor fixes
 * kind at 0 and does not use its RankingDaos argument.
 */
package app.data.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.Shortcut

/**
 * Writes rankings ([kind] 0, the ranking table) or shortcuts (kind 1, the shortcuts table),
 * replacing a stored row with the same key.
 */
class DaoInsertAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {
    /** The ranking table's adapter. */
    constructor(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") rankingDaos: RankingDaos) : this(database, 0)

    /**
     * Every kind other than 0 goes to shortcuts, not only 1.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `ranking` (`id`,`name`,`race_id`,`status`,`filterable`,`timingType`) VALUES (?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `shortcuts` (`id`,`name`,`subtitle`,`description`,`btn_url`,`btn_text`) VALUES (?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            // filterable is stored as 1 or 0. status and timingType are stored by enum name.
            0 -> {
                val ranking = entity as Ranking
                statement.bindLong(1, ranking.id)
                statement.bindString(2, ranking.name)
                statement.bindLong(3, ranking.raceId)
                statement.bindString(4, ranking.status.name)
                statement.bindLong(5, if (ranking.filterable) 1L else 0L)
                statement.bindString(6, ranking.timingType.name)
            }
            else -> {
                // A ranking passed to a shortcut adapter, or the reverse, fails with a
                // ClassCastException.
                val shortcut = entity as Shortcut
                statement.bindLong(1, shortcut.id)
                statement.bindString(2, shortcut.name)
                statement.bindString(3, shortcut.subtitle)
                // The last three shortcut columns are optional and bound as SQL NULL when absent.
                shortcut.description?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                shortcut.btnUrl?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                shortcut.btnText?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
            }
        }
    }
}
