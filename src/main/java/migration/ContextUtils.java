package migration;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** The step Room runs after a migration: drop the stale FTS sync triggers. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static void afterMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}
