package app.data.query;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class PoiDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyPoiMapper;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public PoiDao(RoomDatabase __db) {
        // The mapper is built on the first getValue(), so creating the DAO does no mapper work.
        // PoiCacheCallable reads it for each row.
        this.lazyPoiMapper = LazyKt.lazy(new DaoProvider(__db, 21));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 15);
        this.deleteAdapter = new ClearTablesQuery(__db, 20);
    }
}
