/*
 * Caches PagedRankingResponse entries in rankings_cache, looked up by ranking id and event id.
 * getRanking is a single suspending read, run by DaoCallable mode 8 with a bound query.
 * insertRanking writes through mode 9 inside a transaction. deleteAll runs the delete adapter
 * through RoomCallsKt.
 */
package app.data.query;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.list.model.PagedRankingResponse;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class RankingDao implements RankingsCacheDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyRankingMapper;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public RankingDao(RoomDatabase __db) {
        // Wrapping the provider in lazy defers building the converter until a row is first mapped.
        this.lazyRankingMapper = LazyKt.lazy(new DaoProvider(__db, 27));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 20);
        this.deleteAdapter = new ClearTablesQuery(__db, 28);
    }

    @Override
    public final Object getRanking(long rankingId, long eventId, Continuation<? super PagedRankingResponse> continuation) {
        // Bind order follows the arguments: rankingId goes to the first ? and eventId to the
        // second. Swapping the two longs would match other rows without any error.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM rankings_cache WHERE rankingId = ? AND eventId = ?", 2);
        query.bindLong(1, rankingId);
        query.bindLong(2, eventId);
        // false means no transaction for this read. The fresh CancellationSignal lets a cancelled
        // coroutine cancel the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoCallable(8, this, query), (Continuation) continuation);
    }

    @Override
    public final Object insertRanking(PagedRankingResponse ranking, Continuation<? super Unit> continuation) {
        // true makes Room run the write inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(9, this, ranking), (Continuation) continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return RoomCallsKt.execute(this.database, this.deleteAdapter, new Object[0], (Continuation) continuation);
    }
}
