/*
 * Reads and writes RankingFilter rows in the ranking_filter table through Room. getFilter returns
 * a Flow that reruns its query whenever that table changes and maps the first row with readFirst.
 * insertFilter passes the filter to a DaoCallable, which Room runs inside a write transaction. The
 * parameters column is parsed by a JsonConverters instance that is built lazily on the first read
 * and reused by later reads.
 */
package app.data.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import data.db.JsonConverters;
import java.util.concurrent.Callable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;
import nu.veldezo.event_core.data.model.RankingFilter;

public final class ArticleDao implements RankingFilterDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyArticleMapper;
    public final RoomDatabase database;

    public ArticleDao(RoomDatabase __db) {
        // Wrapping the provider in lazy means no converter is built until readFirst first maps a
        // row.
        this.lazyArticleMapper = LazyKt.lazy(new DaoProvider(__db, 26));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 19);
        new ClearTablesQuery(__db, 26);
        new ClearTablesQuery(__db, 27);
    }

    /**
     * The one bound query serves every rerun of the Flow, so it is released in finalize, when the
     * callable is collected, and not after each read. LIMIT 1 keeps the result to at most one
     * filter.
     */
    @Override
    public final Flow<RankingFilter> getFilter(long rankingId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ranking_filter WHERE rankingId = ? LIMIT 1", 1);
        query.bindLong(1, rankingId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ranking_filter"},
                new Callable<RankingFilter>() {
                    @Override
                    public RankingFilter call() {
                        return RoomCallsKt.readNow(ArticleDao.this.database, query, ArticleDao.this::readFirst);
                    }

                    @Override
                    protected void finalize() {
                        query.release();
                    }
                });
    }

    @Override
    public final Object insertFilter(RankingFilter filter, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(7, this, filter), (Continuation) continuation);
    }

    /**
     * Returns null on an empty cursor. Columns are looked up by name, so a missing column makes
     * getColumnIndexOrThrow throw rather than read a wrong index.
     */
    private RankingFilter readFirst(Cursor cursor) {
        if (!cursor.moveToFirst()) {
            return null;
        }
        return new RankingFilter(
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "rankingId")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "eventId")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                ((JsonConverters) this.lazyArticleMapper.getValue()).parseStringMap(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "parameters"))));
    }
}
