package dbutil

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** The index of a named column of a Room query's cursor. */
object CursorColumns {
    @JvmStatic
    fun indexOf(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
