/*
 * Saves, deletes and reads EventSettingsCache rows in anonymous_settings. Writes go through a
 * DaoCallable or a DeleteTask. They run directly on the caller's thread when the database already
 * has an open transaction, and otherwise go to Room as a transactional coroutine call. The read is
 * a single run of EventSettingsCallable, which uses this dao's database and lazySettingsMapper
 * fields directly.
 */
package app.data.query;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoCallable;
import app.data.database.DaoProvider;
import app.data.database.DeleteTask;
import app.data.database.GeneratedInsertAdapter;
import app.list.model.EventSettingsCache;
import androidx.room.RoomDatabase;
import dao.AnonymousSettingsDao;
import kotlin.coroutines.Continuation;

public final class EventSettingsDao implements AnonymousSettingsDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazySettingsMapper;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public EventSettingsDao(RoomDatabase __db) {
        // Built on first getValue, which happens when a settings row is first parsed.
        this.lazySettingsMapper = LazyKt.lazy(new DaoProvider(__db, 1));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 1);
        this.deleteAdapter = new ClearTablesQuery(__db, 1);
    }

    /**
     * Writes the settings row. The caller's open transaction is reused when there is one;
     * otherwise the write runs in a transaction on the database's dispatcher.
     */
    @Override
    public final Object saveSettings(EventSettingsCache eventSettingsCache, Continuation<? super Unit> continuation) {
        DaoCallable callable = new DaoCallable(1, this, eventSettingsCache);
        RoomDatabase database = this.database;
        Object result;
        // Runs inline when already inside an open transaction.
        if (database.isOpen() && database.inTransaction()) {
            callable.call();
            result = Unit.INSTANCE;
        } else {
            result = CoroutinesRoom.execute(database, true, callable, (Continuation) continuation);
        }
        // When Room must suspend, execute returns the COROUTINE_SUSPENDED marker. That marker has
        // to reach the caller unchanged so the coroutine really suspends. Any completed result is
        // replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteSettings(Continuation<? super Unit> continuation) {
        DeleteTask task = new DeleteTask(1, this);
        RoomDatabase database = this.database;
        Object result;
        // Runs inline when already inside an open transaction.
        if (database.isOpen() && database.inTransaction()) {
            // Called on the current thread inside the transaction already open, so nothing
            // suspends and the result is Unit.
            task.call();
            result = Unit.INSTANCE;
        } else {
            result = CoroutinesRoom.execute(database, true, task, (Continuation) continuation);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * A suspending read, not a blocking one. Room runs EventSettingsCallable mode 1 outside a
     * transaction, and the fresh CancellationSignal lets a cancelled coroutine cancel the query.
     * The callable releases the query after its single run and yields null when no row has this
     * eventId.
     */
    @Override
    public final Object getSettingsBlocking(long eventId, Continuation<? super EventSettingsCache> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM anonymous_settings WHERE eventId = ?", 1);
        query.bindLong(1, eventId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventSettingsCallable(this, query, 1), (Continuation) continuation);
    }
}
