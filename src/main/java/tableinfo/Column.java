package tableinfo;

import androidx.room.util.TableInfo;

/**
 * One column of a table's expected schema, in the argument order the schema checks use:
 * key position, origin, name, type, default value, NOT NULL. Holds Room's own column.
 */
public final class Column {
    public final TableInfo.Column column;

    public Column(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
