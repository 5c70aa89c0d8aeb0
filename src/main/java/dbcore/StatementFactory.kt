package dbcore

import androidx.room.RoomSQLiteQuery

/** Room's pooled query statement, taken with its argument count first. */
object StatementFactory {
    @JvmStatic
    fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
