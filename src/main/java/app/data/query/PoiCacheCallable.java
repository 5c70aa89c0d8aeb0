/*
 * Runs the poi_cache query it is given against the owning PoiDao's database and turns the first
 * row into a PoiCache. The mode chosen at construction decides who releases the query. Mode 0
 * keeps the query for repeated runs and frees it in finalize. Every other mode frees it in finally
 * after one run. The pois column is parsed into a list by the dao's lazily built JsonConverters.
 */
package app.data.query;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import data.db.JsonConverters;
import nu.veldezo.event_core.data.model.PoiCache;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import sqlite.ContextUtils;
import sqlite.CursorUtil;

public final class PoiCacheCallable implements Callable {
    /**
     * PoiDao.getPoi uses 0, because its LiveData reruns the same query on every poi_cache change.
     * getPoiBlocking uses 1 for its single read.
     */
    public final int mode;
    public final PoiDao dao;
    public final RoomSQLiteQuery query;

    public PoiCacheCallable(PoiDao poiDao, RoomSQLiteQuery roomStatement, int mode) {
        this.mode = mode;
        this.dao = poiDao;
        this.query = roomStatement;
    }

    @Override
    public final Object call() {
        // Both branches read the same three columns the same way. They differ only in whether the
        // statement is released in finally.
        switch (this.mode) {
            case 0:
                PoiDao dao = this.dao;
                Cursor cursor = ContextUtils.query(dao.database, this.query, false);
                try {
                    int eventIdIndex = CursorUtil.columnIndex(cursor, "eventId");
                    int raceIdIndex = CursorUtil.columnIndex(cursor, "raceId");
                    int poisIndex = CursorUtil.columnIndex(cursor, "pois");
                    // Stays null when no row matches, so an uncached race yields null.
                    PoiCache poiCache = null;
                    if (cursor.moveToFirst()) {
                        long eventId = cursor.getLong(eventIdIndex);
                        long raceId = cursor.getLong(raceIdIndex);
                        String string = cursor.isNull(poisIndex) ? null : cursor.getString(poisIndex);
                        // For example, a row with eventId 5, raceId 9 and a pois JSON list becomes
                        // PoiCache(5, 9, list). A NULL pois column is passed on as null.
                        List parsePois = ((JsonConverters) dao.lazyPoiMapper.getValue()).parsePois(string);
                        if (parsePois != null) {
                            poiCache = new PoiCache(eventId, raceId, parsePois);
                        } else {
                            // A matching row whose pois parse to null makes the call throw instead
                            // of returning a cache with no list.
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.Poi>', but it was NULL.");
                        }
                    }
                    return poiCache;
                } finally {
                    // Only the cursor is closed. The query stays acquired for the next LiveData
                    // run.
                    cursor.close();
                }
            default:
                PoiDao dao2 = this.dao;
                RoomDatabase roomDatabase = dao2.database;
                RoomSQLiteQuery roomStatement = this.query;
                Cursor cursor2 = ContextUtils.query(roomDatabase, roomStatement, false);
                try {
                    int eventIdIndex2 = CursorUtil.columnIndex(cursor2, "eventId");
                    int raceIdIndex2 = CursorUtil.columnIndex(cursor2, "raceId");
                    int poisIndex2 = CursorUtil.columnIndex(cursor2, "pois");
                    PoiCache poiCache2 = null;
                    if (cursor2.moveToFirst()) {
                        long eventId2 = cursor2.getLong(eventIdIndex2);
                        long raceId2 = cursor2.getLong(raceIdIndex2);
                        String string2 = cursor2.isNull(poisIndex2) ? null : cursor2.getString(poisIndex2);
                        List parsePois2 = ((JsonConverters) dao2.lazyPoiMapper.getValue()).parsePois(string2);
                        if (parsePois2 != null) {
                            poiCache2 = new PoiCache(eventId2, raceId2, parsePois2);
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.Poi>', but it was NULL.");
                        }
                    }
                    return poiCache2;
                } finally {
                    cursor2.close();
                    // Released after one read, so a callable in this mode must not be run again.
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
