package app.data.query;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class RankingDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyRankingMapper;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public RankingDao(RoomDatabase __db) {
        // Built only on the first getValue(), so constructing the DAO creates no mapper.
        this.lazyRankingMapper = LazyKt.lazy(new DaoProvider(__db, 27));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 20);
        this.deleteAdapter = new ClearTablesQuery(__db, 28);
    }
}
