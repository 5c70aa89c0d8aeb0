package sqlite;

import android.database.Cursor;

/** The index of a named column in a query result; throws when the result has no such column. */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static int columnIndex(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
