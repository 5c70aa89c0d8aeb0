/*
 * Keeps the GPS live-tracking session in Room. sync hands a session to a DaoCallable and runs it
 * as a write, observe and get read the first row of gps_live_tracking_session, and clear runs a
 * prepared clearing query. Both reads map the cursor through readFirst, which passes CacheRows the
 * lazily created JsonConverters and the two string-to-enum parsers. The parsers match stored names
 * exactly, so any other value ends in an IllegalArgumentException.
 */
package app.data.query;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoCallable;
import app.data.database.DaoProvider;
import app.list.model.GpsLiveTrackingSession;
import java.util.concurrent.Callable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import data.db.JsonConverters;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.GpsSessionState;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;
import androidx.room.RoomDatabase;

public final class GpsSessionRepository implements GpsLiveTrackingSessionDao {
    public final AppUserService listenerHelper;
    public final RoomDatabase dependencies;
    /**
     * Yields the JsonConverters that readFirst casts it to; it is built on the first getValue
     * call, not in the constructor.
     */
    public final Lazy lazyDelegate$delegate;
    public final ClearTablesQuery clearQuery;

    public GpsSessionRepository(RoomDatabase roomDatabase) {
        this.lazyDelegate$delegate = LazyKt.lazy(new DaoProvider(roomDatabase, 10));
        this.dependencies = roomDatabase;
        this.listenerHelper = new AppUserService(roomDatabase, this);
        this.clearQuery = new ClearTablesQuery(roomDatabase, 9);
    }

    /**
     * Turns a stored state name back into GpsSessionState by exact, case-sensitive match, so
     * "started" or any other text throws with the value in the message. The getClass call makes a
     * null repository fail at once.
     */
    public static final GpsSessionState access$parseSessionState(GpsSessionRepository gpsSessionRepository, String str) {
        gpsSessionRepository.getClass();
        if (str.equals("Started")) {
            return GpsSessionState.Started;
        }
        if (str.equals("Paused")) {
            return GpsSessionState.Paused;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
    }

    /**
     * Same exact-match rule for GpsTrackingService.Type: only "DISTANCE" and "TIMELINE" are
     * accepted.
     */
    public static final GpsTrackingService.Type access$parseTrackingType(GpsSessionRepository gpsSessionRepository, String str) {
        gpsSessionRepository.getClass();
        if (str.equals("DISTANCE")) {
            return GpsTrackingService.Type.DISTANCE;
        }
        if (str.equals("TIMELINE")) {
            return GpsTrackingService.Type.TIMELINE;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
    }

    @Override
    public final Object sync(GpsLiveTrackingSession gpsLiveTrackingSession, Continuation<? super Unit> continuation) {
        DaoCallable daoCallable = new DaoCallable(12, this, gpsLiveTrackingSession);
        boolean isOpen = this.dependencies.isOpen();
        Unit unitValue = Unit.INSTANCE;
        Object result;
        // Run directly when already inside a transaction, otherwise switch to the database context.
        if (isOpen && this.dependencies.inTransaction()) {
            daoCallable.call();
            result = unitValue;
        } else {
            // The true argument makes Room wrap the callable in a transaction of its own.
            result = CoroutinesRoom.execute(this.dependencies, true, daoCallable, (Continuation) continuation);
        }
        // When execute has to suspend, it returns the COROUTINE_SUSPENDED marker, which must be
        // passed up so the caller's coroutine suspends; a completed result is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unitValue;
    }

    @Override
    public final LiveData<GpsLiveTrackingSession> observe() {
        // The same query object is reused on every re-run of the callable below, so it is released
        // only in finalize, after the callable is garbage collected.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gps_live_tracking_session LIMIT 1", 0);
        // Room re-runs the callable and updates the LiveData whenever gps_live_tracking_session is
        // invalidated; false means a re-run is not wrapped in a transaction.
        return this.dependencies.getInvalidationTracker().createLiveData(new String[]{"gps_live_tracking_session"}, false,
                new Callable<GpsLiveTrackingSession>() {
                    @Override
                    public GpsLiveTrackingSession call() {
                        return RoomCallsKt.readNow(GpsSessionRepository.this.dependencies, query, GpsSessionRepository.this::readFirst);
                    }

                    @Override
                    protected void finalize() {
                        query.release();
                    }
                });
    }

    @Override
    public final Object get(Continuation<? super GpsLiveTrackingSession> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gps_live_tracking_session LIMIT 1", 0);
        // One-shot suspend read of the same first row; later table changes are not tracked.
        return RoomCallsKt.readOnce(this.dependencies, query, this::readFirst, (Continuation) continuation);
    }

    @Override
    public final Object clear(Continuation<? super Unit> continuation) {
        return RoomCallsKt.execute(this.dependencies, this.clearQuery, new Object[0], (Continuation) continuation);
    }

    /** The session of the cursor's first row, or null when it has none. */
    private GpsLiveTrackingSession readFirst(Cursor cursor) {
        // The two parsers are passed as lambdas, so the enum columns are converted with the
        // exact-match rules above.
        return CacheRows.readGpsSession(cursor, (JsonConverters) this.lazyDelegate$delegate.getValue(),
                type -> access$parseTrackingType(this, type), state -> access$parseSessionState(this, state));
    }
}
