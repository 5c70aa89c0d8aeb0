package app.data.query;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class QueueDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyQueueMapper;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public QueueDao(RoomDatabase __db) {
        // Built only on the first getValue(), so constructing the DAO creates no mapper.
        this.lazyQueueMapper = LazyKt.lazy(new DaoProvider(__db, 3));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 3);
        this.deleteAdapter = new ClearTablesQuery(__db, 3);
    }
}
