/*
 * Runs the query it is given against the owning EventSettingsDao's database and turns the first
 * row into an EventSettingsCache. The mode chosen at construction decides who releases the query.
 * Mode 0 keeps the query for repeated runs and frees it in finalize. Every other mode frees it in
 * finally after one run. The settings column is parsed by the dao's lazily built JsonConverters.
 */
package app.data.query;

import android.database.Cursor;

import java.util.concurrent.Callable;

import data.db.JsonConverters;
import app.list.model.EventSettingsCache;
import nu.veldezo.event_core.data.model.EventSettings;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import sqlite.ContextUtils;
import sqlite.CursorUtil;

public final class EventSettingsCallable implements Callable {
    /**
     * 0 means the query is run again on each call. Any other value means a read that runs only
     * once.
     */
    public final int mode;
    public final EventSettingsDao dao;
    public final RoomSQLiteQuery query;

    public EventSettingsCallable(EventSettingsDao eventSettingsDao, RoomSQLiteQuery roomStatement, int mode) {
        this.mode = mode;
        this.dao = eventSettingsDao;
        this.query = roomStatement;
    }

    @Override
    public final Object call() {
        // Both branches map the same columns the same way. They differ only in whether the
        // statement is released in finally.
        switch (this.mode) {
            case 0:
                EventSettingsDao dao = this.dao;
                Cursor cursor = ContextUtils.query(dao.database, this.query, false);
                try {
                    int eventIdIndex = CursorUtil.columnIndex(cursor, "eventId");
                    int settingsIndex = CursorUtil.columnIndex(cursor, "settings");
                    // Stays null when the query returns no rows, so an event with no stored
                    // settings yields null rather than an error.
                    EventSettingsCache eventSettingsCache = null;
                    if (cursor.moveToFirst()) {
                        long eventId = cursor.getLong(eventIdIndex);
                        // A NULL settings column is passed to the parser as null instead of being
                        // read as a string.
                        String string = cursor.isNull(settingsIndex) ? null : cursor.getString(settingsIndex);
                        EventSettings parseEventSettings = ((JsonConverters) dao.lazySettingsMapper.getValue()).parseEventSettings(string);
                        if (parseEventSettings != null) {
                            eventSettingsCache = new EventSettingsCache(eventId, parseEventSettings);
                        } else {
                            // Here a row exists but its settings parsed to null. The call throws
                            // rather than return a cache entry without settings.
                            throw new IllegalStateException("Expected NON-NULL 'nu.veldezo.event_core.`data`.model.EventSettings', but it was NULL.");
                        }
                    }
                    return eventSettingsCache;
                } finally {
                    // The cursor is closed even when parsing throws. The query stays acquired so
                    // the next run can use it again.
                    cursor.close();
                }
            default:
                EventSettingsDao dao2 = this.dao;
                RoomDatabase roomDatabase = dao2.database;
                RoomSQLiteQuery roomStatement = this.query;
                Cursor cursor2 = ContextUtils.query(roomDatabase, roomStatement, false);
                try {
                    int eventIdIndex2 = CursorUtil.columnIndex(cursor2, "eventId");
                    int settingsIndex2 = CursorUtil.columnIndex(cursor2, "settings");
                    EventSettingsCache eventSettingsCache2 = null;
                    if (cursor2.moveToFirst()) {
                        long eventId2 = cursor2.getLong(eventIdIndex2);
                        String string2 = cursor2.isNull(settingsIndex2) ? null : cursor2.getString(settingsIndex2);
                        EventSettings parseEventSettings2 = ((JsonConverters) dao2.lazySettingsMapper.getValue()).parseEventSettings(string2);
                        if (parseEventSettings2 != null) {
                            eventSettingsCache2 = new EventSettingsCache(eventId2, parseEventSettings2);
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'nu.veldezo.event_core.`data`.model.EventSettings', but it was NULL.");
                        }
                    }
                    return eventSettingsCache2;
                } finally {
                    cursor2.close();
                    // Released after the cursor closes, so a callable in this mode must not be
                    // called a second time.
                    roomStatement.release();
                }
        }
    }

    // In mode 0 the statement is released when this callable is collected.
    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            case 0:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
