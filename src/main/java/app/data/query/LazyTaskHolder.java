/*
 * Caches event list shortcuts in Room by event id. cacheShortcutList inserts an
 * EventShortcutsEntity through the insert adapter. observeListShortcuts returns LiveData of the
 * cached entry for one event, re-read whenever list_shortcuts_cache changes. readFirst rebuilds
 * the entity from the first matching row, decoding its items column with the lazily created
 * JsonConverters.
 */
package app.data.query;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.data.database.ClearTablesQuery;
import app.list.model.EventShortcutsEntity;
import data.db.JsonConverters;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;

public final class LazyTaskHolder implements ShortcutDaos {
    public final GeneratedInsertAdapter helper;
    public final RoomDatabase dependencies;
    public final Lazy lazyDelegate$delegate;

    public LazyTaskHolder(RoomDatabase roomDatabase) {
        this.lazyDelegate$delegate = LazyKt.lazy(new DaoProvider(roomDatabase, 12));
        this.dependencies = roomDatabase;
        this.helper = new GeneratedInsertAdapter(roomDatabase, this, 8);
        new ClearTablesQuery(roomDatabase, 10);
    }

    @Override
    public final LiveData<EventShortcutsEntity> observeListShortcuts(long eventId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM list_shortcuts_cache WHERE eventId = ?", 1);
        // Binds eventId to the single placeholder; Room bind indexes start at 1.
        query.bindLong(1, eventId);
        return this.dependencies.getInvalidationTracker().createLiveData(new String[]{"list_shortcuts_cache"}, false,
                new Callable<EventShortcutsEntity>() {
                    @Override
                    public EventShortcutsEntity call() {
                        return RoomCallsKt.readNow(LazyTaskHolder.this.dependencies, query, LazyTaskHolder.this::readFirst);
                    }

                    @Override
                    protected void finalize() {
                        // The bound query is reused by every re-run, so it is released only when
                        // the callable is garbage collected.
                        query.release();
                    }
                });
    }

    @Override
    public final Object cacheShortcutList(EventShortcutsEntity item, Continuation<? super Unit> continuation) {
        return RoomCallsKt.insertOne(this.dependencies, this.helper, item, (Continuation) continuation);
    }

    private EventShortcutsEntity readFirst(Cursor cursor) {
        // An event with no cached row yields null; only the first row is read, even if several
        // rows match.
        if (!cursor.moveToFirst()) {
            return null;
        }
        JsonConverters converters = (JsonConverters) this.lazyDelegate$delegate.getValue();
        // A missing eventId or items column throws IllegalArgumentException from CursorUtil.
        return new EventShortcutsEntity(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "eventId")),
                converters.parseListShortcuts(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "items"))));
    }
}
