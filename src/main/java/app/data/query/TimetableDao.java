/*
 * Reads and writes the first row of the profile table. observeProfile returns a Flow that reruns a
 * LIMIT 1 query on each profile change, and getProfile reads it once. Both map the row with
 * CacheRows.readProfile and the lazily built converter. insertProfile writes through DaoCallable
 * mode 0 inside a transaction, and deleteAll runs the delete adapter through RoomCallsKt.
 */
package app.data.query;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import dao.ProfileDao;
import data.db.JsonConverters;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import nu.veldezo.event_core.data.model.Profile;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class TimetableDao implements ProfileDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyTimetableMapper;
    public final Lazy lazyTimetableReader;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public TimetableDao(RoomDatabase __db) {
        this.lazyTimetableMapper = LazyKt.lazy(new DaoProvider(__db, 22));
        this.lazyTimetableReader = LazyKt.lazy(new DaoProvider(__db, 23));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 16);
        this.deleteAdapter = new ClearTablesQuery(__db, 21);
    }

    @Override
    public final Flow<Profile> observeProfile() {
        // Takes no arguments, hence a bind count of 0. LIMIT 1 returns at most one row, and with
        // no ORDER BY the order does not fix which row that is.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile LIMIT 1", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"profile"},
                new Callable<Profile>() {
                    @Override
                    public Profile call() {
                        return RoomCallsKt.readNow(TimetableDao.this.database, query, cursor -> CacheRows.readProfile(cursor, (JsonConverters) TimetableDao.this.lazyTimetableMapper.getValue()));
                    }

                    @Override
                    protected void finalize() {
                        // The same query serves every rerun of the Flow, so it is freed only when
                        // the callable is collected.
                        query.release();
                    }
                });
    }

    @Override
    public final Object getProfile(Continuation<? super Profile> continuation) {
        // Builds a new query per call and gives readOnce the same row mapper that observeProfile
        // uses, so both paths decode a profile the same way.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile LIMIT 1", 0);
        return RoomCallsKt.readOnce(this.database, query, cursor -> CacheRows.readProfile(cursor, (JsonConverters) this.lazyTimetableMapper.getValue()), (Continuation) continuation);
    }

    @Override
    public final Object insertProfile(Profile profile, Continuation<? super Unit> continuation) {
        // true makes Room run the write inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(0, this, profile), (Continuation) continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return RoomCallsKt.execute(this.database, this.deleteAdapter, new Object[0], (Continuation) continuation);
    }
}
