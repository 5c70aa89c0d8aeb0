/*
 * Reads the single cached favourite-events row and builds a CachedEventList from it, parsing the
 * events column with the DAO's JsonConverters. The two variants share this read and differ only in
 * who releases the query. Variant 0 serves the LiveData from observeFavouriteEvents, which reruns
 * call(), so the query is released in finalize. Variant 1 serves the one-shot getFavouriteEvents
 * and releases the query in call().
 */
package app.data.query;

import android.database.Cursor;

import app.list.model.CachedEventList;
import data.db.JsonConverters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class FavouriteEventsCallable implements Callable {
    public final int variant;
    public final FavouriteEventsDao dao;
    /**
     * The callable takes over releasing this query; where that happens depends on the variant.
     */
    public final RoomSQLiteQuery query;

    public FavouriteEventsCallable(FavouriteEventsDao favouriteEventsDao, RoomSQLiteQuery roomStatement, int variant) {
        this.variant = variant;
        this.dao = favouriteEventsDao;
        this.query = roomStatement;
    }

    /**
     * Only variant 0 releases the query here. Variant 1 already releases it in call(), so it does not
     * release it a second time.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.variant) {
            case 0:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0:
                FavouriteEventsDao favouriteEventsDao = this.dao;
                Cursor cursorQuery = DBUtil.query(favouriteEventsDao.database, this.query, false);
                try {
                    // Both column lookups throw IllegalArgumentException if the column is absent,
                    // before any row is read.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "events");
                    // An empty cache table yields null rather than an empty list.
                    if (!cursorQuery.moveToFirst()) {
                        return null;
                    }
                    int id = cursorQuery.getInt(columnIndex);
                    // A NULL events column is passed to parseEvents as null. If the parse yields
                    // null, the next check throws instead of building a list without events.
                    List events = ((JsonConverters) favouriteEventsDao.converters.getValue()).parseEvents(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow));
                    if (events == null) {
                        throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.Event>', but it was NULL.");
                    }
                    // For example, a row with id 1 whose events JSON holds two events gives a
                    // CachedEventList of those two events with id 1.
                    return new CachedEventList(events, id);
                } finally {
                    // The cursor is closed on every exit, the early null return included.
                    cursorQuery.close();
                }
            // Variant 1 performs the same read as variant 0 but releases the query when call()
            // ends.
            default:
                FavouriteEventsDao favouriteEventsDao2 = this.dao;
                Cursor cursorQuery2 = DBUtil.query(favouriteEventsDao2.database, this.query, false);
                try {
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "events");
                    if (!cursorQuery2.moveToFirst()) {
                        return null;
                    }
                    int id2 = cursorQuery2.getInt(columnIndex2);
                    List events2 = ((JsonConverters) favouriteEventsDao2.converters.getValue()).parseEvents(cursorQuery2.isNull(columnIndexOrThrow2) ? null : cursorQuery2.getString(columnIndexOrThrow2));
                    if (events2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.Event>', but it was NULL.");
                    }
                    return new CachedEventList(events2, id2);
                } finally {
                    cursorQuery2.close();
                    // The release runs after close() on every exit: a returned value, null or an
                    // exception.
                    this.query.release();
                }
        }
    }
}
