package app.sql

import androidx.room.RoomSQLiteQuery

/** Room's pooled query, taken with its argument count first as the callers give it. */
object QueryFactory {
    @JvmStatic
    fun acquire(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
}
