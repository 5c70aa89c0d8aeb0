/*
 * Reads and writes the poi_cache entry for a race and event pair. getPoi returns LiveData that
 * reruns on poi_cache changes, while getPoiBlocking reads once inside a coroutine. Both use
 * PoiCacheCallable with a query built by the private query helper. insertPoi and deleteAll hand
 * the insert and delete adapters to RoomCallsKt helpers.
 */
package app.data.query;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;
import nu.veldezo.event_core.data.model.PoiCache;

public final class PoiDao implements PoiQueries {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyPoiMapper;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public PoiDao(RoomDatabase __db) {
        this.lazyPoiMapper = LazyKt.lazy(new DaoProvider(__db, 21));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 15);
        this.deleteAdapter = new ClearTablesQuery(__db, 20);
    }

    @Override
    public final LiveData<PoiCache> getPoi(long raceId, long eventId) {
        // Mode 0 keeps this one bound query for every rerun, and it is released only when the
        // callable is collected.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"poi_cache"}, false,
                new PoiCacheCallable(this, query(raceId, eventId), 0));
    }

    @Override
    public final Object getPoiBlocking(long raceId, long eventId, Continuation<? super PoiCache> continuation) {
        // A new query is bound on each call. Mode 1 releases it after the read, and the fresh
        // CancellationSignal lets a cancelled coroutine cancel the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PoiCacheCallable(this, query(raceId, eventId), 1), (Continuation) continuation);
    }

    @Override
    public final Object insertPoi(PoiCache poiCache, Continuation<? super Unit> continuation) {
        return RoomCallsKt.insertOne(this.database, this.insertAdapter, poiCache, (Continuation) continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return RoomCallsKt.execute(this.database, this.deleteAdapter, new Object[0], (Continuation) continuation);
    }

    /**
     * Binds raceId to the first placeholder and eventId to the second. Both are long, so a caller
     * that swaps the arguments gets no compile error and silently matches different rows.
     */
    private static RoomSQLiteQuery query(long raceId, long eventId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM poi_cache WHERE raceId = ? AND eventId = ?", 2);
        query.bindLong(1, raceId);
        query.bindLong(2, eventId);
        return query;
    }
}
