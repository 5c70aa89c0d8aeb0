/*
 * Implements ElevationDao over the race_elevation table. getElevation reads a race's entry once
 * through DaoCallable mode 5, outside a transaction. cache writes an ElevationCacheEntry through
 * mode 6 inside a transaction. A converter is built lazily for the callables that map rows.
 */
package app.data.query;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import app.list.model.ElevationCacheEntry;
import dao.ElevationDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class SponsorDao implements ElevationDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazySponsorMapper;
    public final RoomDatabase database;

    public SponsorDao(RoomDatabase __db) {
        // The converter is built on first getValue, not when the dao is constructed.
        this.lazySponsorMapper = LazyKt.lazy(new DaoProvider(__db, 25));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 18);
        new ClearTablesQuery(__db, 23);
        new ClearTablesQuery(__db, 24);
        new ClearTablesQuery(__db, 25);
    }

    @Override
    public final Object getElevation(long raceId, Continuation<? super ElevationCacheEntry> continuation) {
        // Acquired and bound per call, then handed with this dao to the callable. The
        // CancellationSignal lets a cancelled coroutine cancel the read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM race_elevation WHERE raceId = ?", 1);
        query.bindLong(1, raceId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoCallable(5, this, query), (Continuation) continuation);
    }

    @Override
    public final Object cache(ElevationCacheEntry entry, Continuation<? super Unit> continuation) {
        // true makes Room run the write inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(6, this, entry), (Continuation) continuation);
    }
}
