package schemautil;

import java.util.HashSet;
import java.util.Map;

import tableinfo.Column;

/** Small helpers of the schema checks: the last column of a table, and the mismatch message. */
public final class PurchasedItemRepository {
    private PurchasedItemRepository() {
    }

    /** Puts the table's last column and returns the table's (empty) foreign key set. */
    public static HashSet<Object> putLastColumn(Map columns, String name, Column column, int foreignKeyCount) {
        columns.put(name, column);
        return new HashSet<Object>(foreignKeyCount);
    }

    public static String concat(String first, Object second, String third, Object fourth) {
        return first + second + third + fourth;
    }
}
