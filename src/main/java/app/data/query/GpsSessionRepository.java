package app.data.query;

import Vf.B_2;
import app.coroutines.HashHelper;
import app.data.database.ClearTablesQuery;
import app.data.database.DaoCallable;
import app.data.database.DaoProvider;
import app.lifecycle.observers.BackgroundTask;
import app.list.model.GpsLiveTrackingSession;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import nu.veldezo.event_core.data.model.GpsSessionState;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;
import te.c_2;
import androidx.room.RoomDatabase;
import u4.v_2;

public final class GpsSessionRepository implements TrackingViewModel {
    public final AppUserService listenerHelper;
    public final RoomDatabase dependencies;
    public final Lazy lazyDelegate$delegate;
    public final ClearTablesQuery clearQuery;

    public GpsSessionRepository(RoomDatabase roomDatabase) {
        // Kotlin lazy defers creating the DAO until it is first read, not here.
        this.lazyDelegate$delegate = LazyKt.lazy(new DaoProvider(roomDatabase, 10));
        this.dependencies = roomDatabase;
        this.listenerHelper = new AppUserService(roomDatabase, this);
        this.clearQuery = new ClearTablesQuery(roomDatabase, 9);
    }

    /**
     * Matching is exact and case-sensitive: only "Started" and "Paused" convert. Any other text
     * throws IllegalArgumentException, and null throws NullPointerException from equals.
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
     * The tracking type follows the same rule: only "DISTANCE" and "TIMELINE" convert, and
     * anything else throws.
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

    @Override // app.data.query.TrackingViewModel
    public final Object syncSession(GpsLiveTrackingSession gpsLiveTrackingSession, c_2 continuation) {
        // The write is wrapped in one callable so the direct path and the background path run the
        // same code.
        DaoCallable daoCallable = new DaoCallable(12, this, gpsLiveTrackingSession);
        boolean isOpen = this.dependencies.n();
        Unit unitValue = Unit.INSTANCE;
        Object result;
        // Run directly when already inside a transaction, otherwise switch to the database context.
        if (isOpen && this.dependencies.k()) {
            daoCallable.call();
            result = unitValue;
        } else {
            result = B_2.L(HashHelper.g(continuation.getContext(), v_2.a, this.dependencies), new BackgroundTask(daoCallable, null, 13), continuation);
        }
        // A suspended call must hand back the COROUTINE_SUSPENDED marker unchanged so the caller
        // waits. Any finished result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unitValue;
    }
}
