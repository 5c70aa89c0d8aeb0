package app.persistence.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.query

/**
 * Fills each key's list with the link rows of [table] whose [keyColumn] is that key, in one query
 * (keys with no rows keep an empty list).
 */
internal fun <T> RoomDatabase.fetchLinks(
    links: MutableMap<String, ArrayList<T>>,
    table: String,
    keyColumn: String,
    read: (Cursor) -> T,
) {
    if (links.isEmpty()) return
    val sql = StringBuilder("SELECT * FROM `$table` WHERE `$keyColumn` IN (").also { appendPlaceholders(it, links.size) }.append(")")
    val statement = androidx.room.RoomSQLiteQuery.acquire(sql.toString(), links.size)
    links.keys.forEachIndexed { i, key -> statement.bindString(i + 1, key) }
    val cursor = query(this, statement, false, null)
    try {
        val keyIndex = cursor.getColumnIndexOrThrow(keyColumn)
        while (cursor.moveToNext()) {
            links[cursor.getString(keyIndex)]?.add(read(cursor))
        }
    } finally {
        cursor.close()
        statement.release()
    }
}
