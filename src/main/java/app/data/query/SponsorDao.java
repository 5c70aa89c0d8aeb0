package app.data.query;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * Sponsor DAO. Only the insert adapter and the lazy mapper are kept in fields.
 */
public final class SponsorDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazySponsorMapper;
    public final RoomDatabase database;

    public SponsorDao(RoomDatabase __db) {
        // Built only on the first getValue(), so constructing the DAO creates no mapper.
        this.lazySponsorMapper = LazyKt.lazy(new DaoProvider(__db, 25));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 18);
        new ClearTablesQuery(__db, 23);
        new ClearTablesQuery(__db, 24);
        new ClearTablesQuery(__db, 25);
    }
}
