package app.data.query;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class TimetableDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyTimetableMapper;
    public final Lazy lazyTimetableReader;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public TimetableDao(RoomDatabase __db) {
        // Both lazies are built only on their first getValue(). Constructing the DAO creates
        // neither the mapper nor the reader.
        this.lazyTimetableMapper = LazyKt.lazy(new DaoProvider(__db, 22));
        this.lazyTimetableReader = LazyKt.lazy(new DaoProvider(__db, 23));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 16);
        this.deleteAdapter = new ClearTablesQuery(__db, 21);
    }
}
