package sql

import androidx.sqlite.db.SupportSQLiteStatement

/** The statement an insert adapter binds an entity's columns to, positions starting at 1. */
class SqliteStatement(private val statement: SupportSQLiteStatement) {
    fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    fun bindDouble(value: Double, index: Int) = statement.bindDouble(index, value)

    fun bindText(index: Int, value: String) = statement.bindString(index, value)

    fun bindNull(index: Int) = statement.bindNull(index)
}
