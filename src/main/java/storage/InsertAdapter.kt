package storage

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import sql.SqliteStatement

/**
 * Room's insertion adapter for one table: the subclass gives the INSERT statement and binds an
 * entity's columns to it.
 */
abstract class InsertAdapter<T>(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") unused: Int) :
    EntityInsertionAdapter<T>(database) {
    abstract fun bind(statementWrapper: SqliteStatement, obj: T)

    final override fun bind(statement: SupportSQLiteStatement, entity: T) = bind(SqliteStatement(statement), entity)
}
