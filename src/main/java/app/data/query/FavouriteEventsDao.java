package app.data.query;

import android.os.CancellationSignal;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoCallable;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import app.list.model.CachedEventList;
import app.lifecycle.observers.BackgroundTask;
import app.coroutines.HashHelper;
import coroutines.CoroutineLauncher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.TreeMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import u4.c_2;
import u4.v_2;

/**
 * Holds the single-row favourite events cache. Reads go through FavouriteEventsCallable variant 1.
 */
public final class FavouriteEventsDao {
    public final Lazy converters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;

    public FavouriteEventsDao(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 9));
        this.database = roomDatabase;
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 6);
        new ClearTablesQuery(roomDatabase, 8);
    }

    public final Object getFavouriteEvents(ContinuationImpl continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // LIMIT 1 means at most one row is read. The 0 matches a query with no bound arguments.
        RoomSQLiteQuery roomStatementAcquire = c_2.a(0, "SELECT * FROM favourite_events_cache LIMIT 1");
        // Variant 1 makes call() release the query itself instead of relying on finalize().
        return c_2.c(this.database, new CancellationSignal(), new FavouriteEventsCallable(this, roomStatementAcquire, 1), continuationImpl);
    }

    public final Object insertFavouriteEvents(CachedEventList cachedEventList, ContinuationImpl continuationImpl) {
        DaoCallable daoCallable = new DaoCallable(11, this, cachedEventList);
        RoomDatabase roomDatabase = this.database;
        Object result;
        // Already inside an open transaction: run directly instead of switching context.
        if (roomDatabase.n() && roomDatabase.k()) {
            // The callable runs on the caller's thread, so any exception it throws reaches the
            // caller directly.
            daoCallable.call();
            result = Unit.INSTANCE;
        } else {
            result = CoroutineLauncher.launch(HashHelper.dispatchContext(continuationImpl.getContext(), v_2.a, roomDatabase), new BackgroundTask(daoCallable, null, 13), continuationImpl);
        }
        // The suspension marker is passed back unchanged so the coroutine machinery can resume
        // later. Every other outcome yields Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
