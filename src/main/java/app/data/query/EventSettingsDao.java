package app.data.query;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import continuation.SuspendFrame;
import app.coroutines.HashHelper;
import app.data.database.ClearTablesQuery;
import database.DaoCallable;
import app.data.database.DaoProvider;
import app.data.database.DeleteTask;
import app.data.database.GeneratedInsertAdapter;
import coroutines.CoroutineLauncher;
import app.list.model.EventSettingsCache;
import room.DispatcherProvider;
import androidx.room.RoomDatabase;
import app.lifecycle.observers.BackgroundTask;

public final class EventSettingsDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazySettingsMapper;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public EventSettingsDao(RoomDatabase __db) {
        this.lazySettingsMapper = LazyKt.lazy(new DaoProvider(__db, 1));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 1);
        this.deleteAdapter = new ClearTablesQuery(__db, 1);
    }

    /**
     * Writes the settings row. The caller's open transaction is reused when there is one;
     * otherwise the write enters a transaction context built from the caller's context.
     */
    public final Object saveSettings(EventSettingsCache eventSettingsCache, SuspendFrame continuation) {
        DaoCallable callable = new DaoCallable(1, this, eventSettingsCache);
        RoomDatabase database = this.database;
        Object result;
        // Runs inline when already inside an open transaction.
        if (database.isOpen() && database.inTransaction()) {
            // On this path an exception from the write reaches the caller directly.
            callable.call();
            result = Unit.INSTANCE;
        } else {
            result = CoroutineLauncher.withContext(HashHelper.transactionContext(continuation.getContext(), DispatcherProvider.DEFAULT, database), new BackgroundTask(callable, null, 13), continuation);
        }
        // The suspension marker is passed up unchanged so the caller suspends. Any other result
        // means the save completed.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Deletes through DeleteTask and follows the same inline-or-transaction rule as saveSettings.
     */
    public final Object deleteSettings(SuspendFrame continuation) {
        DeleteTask task = new DeleteTask(1, this);
        RoomDatabase database = this.database;
        Object result;
        // Runs inline when already inside an open transaction.
        if (database.isOpen() && database.inTransaction()) {
            // On this path an exception from the task reaches the caller directly.
            task.call();
            result = Unit.INSTANCE;
        } else {
            result = CoroutineLauncher.withContext(HashHelper.transactionContext(continuation.getContext(), DispatcherProvider.DEFAULT, database), new BackgroundTask(task, null, 13), continuation);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
