/*
 * Holds the database, a lazily built converter and an insert adapter, with no query methods of its
 * own.
 */
package app.data.query;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class SurveyDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazySurveyMapper;
    public final RoomDatabase database;

    public SurveyDao(RoomDatabase __db) {
        // Wrapping the provider in lazy defers building the converter until its first getValue.
        this.lazySurveyMapper = LazyKt.lazy(new DaoProvider(__db, 2));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 2);
        new ClearTablesQuery(__db, 2);
    }
}
