package tablereader;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tableinfo.TableSchema;

/** Reads a table's schema from the database, and builds the column lists of expected indices. */
public final class TableReader {
    private TableReader() {
    }

    public static TableSchema readTable(SupportSQLiteDatabase db, String tableName) {
        return TableSchema.read(db, tableName);
    }

    public static List<String> singletonList(String value) {
        return Collections.singletonList(value);
    }

    public static List<String> listOf(String[] values) {
        return Arrays.asList(values);
    }
}
