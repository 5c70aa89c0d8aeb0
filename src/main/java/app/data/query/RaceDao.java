/*
 * Room access to the race table. getRace and getRaces return Flows that rerun on race changes, and
 * getRaceById reads once while suspended. All three run through a RaceCallable mode. Writes run
 * through DaoCallable modes, and insertRace and deleteAllExcept run directly when a transaction is
 * already open. The three static parse methods turn stored text back into PassingTriggerType,
 * RaceStartType and Sport by matching exact constant names.
 */
package app.data.query;

import android.os.CancellationSignal;

import java.util.List;
import java.util.TreeMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.Sport;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class RaceDao implements RaceQueries {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyRaceMapper;
    public final RoomDatabase database;
    public final ParticipantUpsertDao passingTriggerDao;
    public final ClearTablesQuery deleteAdapter;

    public RaceDao(RoomDatabase __db) {
        // The converter is built on first getValue, not when the dao is created.
        this.lazyRaceMapper = LazyKt.lazy(new DaoProvider(__db, 24));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 17);
        this.passingTriggerDao = new ParticipantUpsertDao(__db, this, 2);
        this.deleteAdapter = new ClearTablesQuery(__db, 22);
    }

    /**
     * Compares the string's hash first and then confirms with equals, so a different string whose
     * hash collides still ends at the exception. Only "TIMELINE", "DISTANCE" and "MIXED" are
     * accepted, case-sensitive. Any other text throws IllegalArgumentException naming the value,
     * and a null value throws NullPointerException at hashCode.
     */
    public static final PassingTriggerType parsePassingTriggerType(RaceDao raceDao, String convert__value) {
        // getClass throws NullPointerException when raceDao is null. Nothing else here uses the
        // dao.
        raceDao.getClass();
        int hashCode = convert__value.hashCode();
        if (hashCode != -1294023615) {
            if (hashCode != 73372635) {
                if (hashCode == 1071086581 && convert__value.equals("DISTANCE")) {
                    return PassingTriggerType.DISTANCE;
                }
            } else if (convert__value.equals("MIXED")) {
                return PassingTriggerType.MIXED;
            }
        } else if (convert__value.equals("TIMELINE")) {
            return PassingTriggerType.TIMELINE;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(convert__value));
    }

    /**
     * Accepts exactly "GUNTIME" or "CHIPTIME". For example, "chiptime" throws
     * IllegalArgumentException, and a null value throws NullPointerException from equals.
     */
    public static final RaceStartType parseRaceStartType(RaceDao raceDao, String convert__value) {
        raceDao.getClass();
        if (convert__value.equals("GUNTIME")) {
            return RaceStartType.GUNTIME;
        }
        if (!convert__value.equals("CHIPTIME")) {
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(convert__value));
        }
        return RaceStartType.CHIPTIME;
    }

    /**
     * A switch on strings compares exactly, so each of the 22 names maps to its Sport. Anything
     * else, such as "Running", throws IllegalArgumentException, and a null value throws
     * NullPointerException.
     */
    public static final Sport parseSport(RaceDao raceDao, String convert__value) {
        raceDao.getClass();
        switch (convert__value) {
            case "ALPINE_SKIING_SNOWBOARD":
                return Sport.ALPINE_SKIING_SNOWBOARD;
            case "CANOE_KAYAK":
                return Sport.CANOE_KAYAK;
            case "CROSS_COUNTRY_SKIING_BIATHLON":
                return Sport.CROSS_COUNTRY_SKIING_BIATHLON;
            case "CYCLING":
                return Sport.CYCLING;
            case "DUATHLON":
                return Sport.DUATHLON;
            case "HANDCYCLE_RACE":
                return Sport.HANDCYCLE_RACE;
            case "HORSE_RACING":
                return Sport.HORSE_RACING;
            case "ICE_SKATING":
                return Sport.ICE_SKATING;
            case "INLINE_SKATING":
                return Sport.INLINE_SKATING;
            case "MOTOR_SPORTS":
                return Sport.MOTOR_SPORTS;
            case "MOUNTAIN_BIKE":
                return Sport.MOUNTAIN_BIKE;
            case "MELLAREL":
                return Sport.MELLAREL;
            case "OBSTACLE_RUN":
                return Sport.OBSTACLE_RUN;
            case "OTHER_SPORTS":
                return Sport.OTHER_SPORTS;
            case "ROWING":
                return Sport.ROWING;
            case "RUNNING":
                return Sport.RUNNING;
            case "SNOWBOARDING":
                return Sport.SNOWBOARDING;
            case "SWIMMING":
                return Sport.SWIMMING;
            case "TRIATHLON":
                return Sport.TRIATHLON;
            case "UNKNOWN":
                return Sport.UNKNOWN;
            case "WALKING":
                return Sport.WALKING;
            case "WHEELCHAIR_RACE":
                return Sport.WHEELCHAIR_RACE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(convert__value));
        }
    }

    /**
     * A single read outside a transaction, run by RaceCallable mode 4 with a newly bound query.
     * The CancellationSignal lets a cancelled coroutine cancel the query.
     */
    @Override
    public final Object getRaceById(long id, Continuation<? super Race> continuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM race WHERE id=?", 1);
        statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new RaceCallable(this, statement, 4), (Continuation) continuation);
    }

    /**
     * Inside an open transaction, the write runs on the current thread and returns Unit. Otherwise
     * Room runs it as a transactional coroutine call.
     */
    @Override
    public final Object insertRace(Race race, Continuation<? super Unit> continuation) {
        DaoCallable callable = new DaoCallable(1, this, race);
        RoomDatabase database = this.database;
        Object result;
        // Runs inline when already inside an open transaction.
        if (database.isOpen() && database.inTransaction()) {
            callable.call();
            result = Unit.INSTANCE;
        } else {
            result = CoroutinesRoom.execute(database, true, callable, (Continuation) continuation);
        }
        // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends. Any finished
        // result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllExcept(List<Long> list, Continuation<? super Unit> continuation) {
        // Unlike the other DaoCallable modes used here, mode 3 receives the list first and the dao
        // second.
        DaoCallable callable = new DaoCallable(3, list, this);
        RoomDatabase database = this.database;
        Object result;
        // Runs inline when already inside an open transaction.
        if (database.isOpen() && database.inTransaction()) {
            callable.call();
            result = Unit.INSTANCE;
        } else {
            result = CoroutinesRoom.execute(database, true, callable, (Continuation) continuation);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<Race> getRace(long raceId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM race WHERE id = ?", 1);
        query.bindLong(1, raceId);
        // The query is bound once, when getRace is called. RaceCallable mode 1 reruns it on every
        // change to the race table.
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"race"}, new RaceCallable(this, query, 1));
    }

    @Override
    public final Flow<List<Race>> getRaces() {
        // Takes no arguments, hence a bind count of 0. Rows come back ordered by the start column.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM race ORDER BY start", 0);
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"race"}, new RaceCallable(this, query, 0));
    }

    @Override
    public final Object insertAll(List<Race> races, Continuation<? super Unit> continuation) {
        // Always goes through execute in a transaction. Unlike insertRace, it has no direct path
        // for an already open transaction.
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(2, this, races), (Continuation) continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // The delete statement is run through RoomCallsKt with no bind arguments.
        return RoomCallsKt.execute(this.database, this.deleteAdapter, new Object[0], (Continuation) continuation);
    }
}
