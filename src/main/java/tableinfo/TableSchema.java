/*
 * Wraps Room's TableInfo so a table's expected schema can be checked against the one in the
 * database. The second constructor unwraps the Column, ForeignKeyInfo and IndexInfo holders into
 * Room's column map, foreign key set and index set, and read wraps what Room finds for the table.
 * Equality, hashing and printing all go to the wrapped info.
 */
package tableinfo;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A table's schema, either expected (built from Column, ForeignKeyInfo and IndexInfo) or found in
 * the database (read). Compares and prints as Room's TableInfo does.
 */
public final class TableSchema {
    public final TableInfo info;

    public TableSchema(TableInfo info) {
        this.info = info;
    }

    /**
     * Column keys must be Strings and the values Column, ForeignKeyInfo and IndexInfo holders; any
     * other element type throws ClassCastException.
     */
    public TableSchema(String name, Map<?, ?> columns, Set<?> foreignKeys, Set<?> indices) {
        Map<String, TableInfo.Column> roomColumns = new HashMap<>();
        for (Map.Entry<?, ?> entry : columns.entrySet()) {
            roomColumns.put((String) entry.getKey(), ((Column) entry.getValue()).column);
        }
        Set<TableInfo.ForeignKey> roomForeignKeys = new HashSet<>();
        for (Object foreignKey : foreignKeys) {
            roomForeignKeys.add(((ForeignKeyInfo) foreignKey).foreignKey);
        }
        Set<TableInfo.Index> roomIndices = new HashSet<>();
        for (Object index : indices) {
            roomIndices.add(((IndexInfo) index).index);
        }
        this.info = new TableInfo(name, roomColumns, roomForeignKeys, roomIndices);
    }

    public static TableSchema read(SupportSQLiteDatabase db, String tableName) {
        return new TableSchema(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        // A bare TableInfo, or anything other than a TableSchema, compares unequal even when its
        // contents match.
        return other instanceof TableSchema && info.equals(((TableSchema) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
