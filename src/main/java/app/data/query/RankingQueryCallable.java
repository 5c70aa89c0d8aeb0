package app.data.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Ranking;

/**
 * Reads rows of the ranking table for a query on it. Kind 1 gives the first row or null and leaves
 * the query to its live data, kind 3 every row as a list for a flow that runs the query again; any
 * other kind gives every row as a list and releases the query.
 */
public final class RankingQueryCallable implements Callable<Object> {
    public final RankingDaos dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public RankingQueryCallable(RankingDaos dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int raceId = CursorUtil.getColumnIndexOrThrow(cursor, "race_id");
            int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int filterable = CursorUtil.getColumnIndexOrThrow(cursor, "filterable");
            int timingType = CursorUtil.getColumnIndexOrThrow(cursor, "timingType");
            List<Ranking> rankings = new ArrayList<>();
            while (cursor.moveToNext()) {
                rankings.add(new Ranking(cursor.getLong(id), cursor.getString(name), cursor.getLong(raceId),
                        RankingDaos.toRankingStatus(null, cursor.getString(status)), cursor.getInt(filterable) != 0,
                        RankingDaos.toTimingType(null, cursor.getString(timingType))));
            }
            if (kind == 1) {
                return rankings.isEmpty() ? null : rankings.get(0);
            }
            return rankings;
        } finally {
            cursor.close();
            if (kind != 1 && kind != 3) {
                query.release();
            }
        }
    }

    @Override
    protected void finalize() {
        if (kind == 1 || kind == 3) {
            query.release();
        }
    }
}
