/*
 * Room DAO for favourite_events_cache, whose reads use LIMIT 1 and so see at most one row. Reads
 * run through FavouriteEventsCallable, one-shot with variant 1 or observed as LiveData with
 * variant 0. Writes run DaoCallable variant 11 as a transactional write. The JsonConverters that
 * the callable uses to parse the events column resolve lazily through DaoProvider variant 9.
 */
package app.data.query;

import androidx.lifecycle.LiveData;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoCallable;
import app.data.database.DaoProvider;
import app.data.database.FavouriteEventsCacheDao;
import app.data.database.GeneratedInsertAdapter;
import app.list.model.CachedEventList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.TreeMap;

import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class FavouriteEventsDao implements FavouriteEventsCacheDao {
    public final Lazy converters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;

    public FavouriteEventsDao(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 9));
        this.database = roomDatabase;
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 6);
        new ClearTablesQuery(roomDatabase, 8);
    }

    @Override
    public final Object getFavouriteEvents(Continuation<? super CachedEventList> continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // The query has no placeholders, so the bind count is 0.
        RoomSQLiteQuery roomStatementAcquire = RoomSQLiteQuery.acquire("SELECT * FROM favourite_events_cache LIMIT 1", 0);
        // Variant 1 releases the query inside call(), which suits execute running it once. false
        // means the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new FavouriteEventsCallable(this, roomStatementAcquire, 1), (Continuation) continuationImpl);
    }

    @Override
    public final LiveData<CachedEventList> observeFavouriteEvents() {
        // Variant 0 leaves the query to finalize(), as the observed query runs again on each change.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favourite_events_cache LIMIT 1", 0);
        // The LiveData reruns the callable each time favourite_events_cache is invalidated. false
        // means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favourite_events_cache"}, false,
                new FavouriteEventsCallable(this, query, 0));
    }

    @Override
    public final Object insertFavouriteEvents(CachedEventList cachedEventList, Continuation<? super Unit> continuationImpl) {
        // Both branches below run this same callable, built from variant 11, this DAO and the
        // list.
        DaoCallable daoCallable = new DaoCallable(11, this, cachedEventList);
        RoomDatabase roomDatabase = this.database;
        Object result;
        // Already inside an open transaction: run directly instead of switching context.
        if (roomDatabase.isOpen() && roomDatabase.inTransaction()) {
            daoCallable.call();
            result = Unit.INSTANCE;
        } else {
            result = CoroutinesRoom.execute(roomDatabase, true, daoCallable, (Continuation) continuationImpl);
        }
        // If execute suspended, the COROUTINE_SUSPENDED marker is passed back so the coroutine
        // resumes later. Any completed result is returned as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
