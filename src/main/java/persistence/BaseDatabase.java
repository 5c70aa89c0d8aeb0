package persistence;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

/**
 * What the three Room databases share: the connection and callbacks the schema callback reads,
 * and the open helper, invalidation tracker and table clearing Room asks of each database.
 */
public abstract class BaseDatabase extends RoomDatabase {
    // Set by the schema callback when a connection opens.
    public SupportSQLiteDatabase connection;
    // The callbacks registered on the builder, run by the schema callback.
    public List<RoomDatabase.Callback> callbacks;

    /** Hands the opened connection to Room and starts tracking table changes on it. */
    public void onConnectionOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config, RoomOpenHelper.Delegate delegate, String identityHash) {
        callbacks = config.callbacks;
        RoomOpenHelper openCallback = new RoomOpenHelper(config, delegate, identityHash, identityHash);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    protected final InvalidationTracker createInvalidationTracker(String... tableNames) {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), tableNames);
    }

    /**
     * Deletes every row of the given tables in one transaction. With foreign keys, their checks
     * wait until the commit, so the order of the tables does not matter.
     */
    protected final void clearTables(boolean foreignKeys, String... tableNames) {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            if (foreignKeys) {
                db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            for (String tableName : tableNames) {
                db.execSQL("DELETE FROM `" + tableName + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            Cursor checkpoint = db.query("PRAGMA wal_checkpoint(FULL)");
            checkpoint.close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
