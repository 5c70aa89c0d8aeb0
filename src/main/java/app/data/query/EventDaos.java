/*
 * Room DAO for the event table. Reads map the first matching row with EventInsertAdapter.read.
 * Writes go through eventInsertAdapter inside transactions, either directly or through
 * InsertEventCallable. The string helpers convert DynamicOverlayType to and from its stored text,
 * and deleteQuery serves DeleteByIdCallable variant 0. Converters are resolved lazily through
 * DaoProvider.
 */
package app.data.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.chat2.EventUpsertAdapter;
import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.EventDao;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import nu.veldezo.event_core.data.model.DynamicOverlayType;
import nu.veldezo.event_core.data.model.Event;
import androidx.room.RoomDatabase;

public final class EventDaos implements EventDao {
    public final Lazy converters;
    public final Lazy extraConverters;
    public final RoomDatabase database;
    public final EventInsertAdapter eventInsertAdapter;
    /**
     * DeleteByIdCallable variant 0 reads this statement and binds the event id to placeholder 1.
     */
    public final ClearTablesQuery deleteQuery;
    /**
     * Pairs an insert adapter with an update DAO. InsertEventCallable's non-zero variant tries the
     * insert first and updates on a constraint conflict.
     */
    public final EventUpsertAdapter eventUpsert;

    public EventDaos(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 4));
        this.extraConverters = LazyKt.lazy(new DaoProvider(roomDatabase, 5));
        this.database = roomDatabase;
        this.eventInsertAdapter = new EventInsertAdapter(roomDatabase, this, 0);
        this.deleteQuery = new ClearTablesQuery(roomDatabase, 4);
        new ClearTablesQuery(roomDatabase, 5);
        this.eventUpsert = new EventUpsertAdapter(9, new EventInsertAdapter(roomDatabase, this, 1), new ParticipantUpsertDao(roomDatabase, this, 0));
    }

    /**
     * Writes the constant's name as text. A null type throws NullPointerException at the switch,
     * and a constant not listed throws NoWhenBranchMatchedException.
     */
    public static final String overlayTypeToString(EventDaos eventDaos, DynamicOverlayType dynamicOverlayType) {
        switch (dynamicOverlayType) {
            case TRACX:
                return "TRACX";
            case JUICHMOMENT:
                return "JUICHMOMENT";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Inverse of overlayTypeToString, and case-sensitive: "TRACX" gives TRACX, while "tracx" or
     * any other text throws IllegalArgumentException. A null str throws NullPointerException at
     * equals.
     */
    public static final DynamicOverlayType stringToOverlayType(EventDaos eventDaos, String str) {
        if (str.equals("TRACX")) {
            return DynamicOverlayType.TRACX;
        }
        if (!str.equals("JUICHMOMENT")) {
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
        return DynamicOverlayType.JUICHMOMENT;
    }

    @Override
    public Flow<Event> observeEvent(long eventId) {
        // One query object serves the whole Flow. Each change to the event table runs call() again
        // with it, so it is released only in finalize, not after a run.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE id = ?", 1);
        query.bindLong(1, eventId);
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"event"}, new Callable<Event>() {
            @Override
            public Event call() {
                return readFirst(query);
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getEvent(long eventId, Continuation<? super Event> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE id = ?", 1);
        query.bindLong(1, eventId);
        // A one-shot read, so the query is released in finally right after its single run. The
        // cancellation signal lets a cancelled coroutine stop the query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), () -> {
            try {
                return readFirst(query);
            } finally {
                query.release();
            }
        }, continuation);
    }

    @Override
    public Object insertEvent(Event event, Continuation<? super Unit> continuation) {
        // Variant 0 inserts inside its own transaction. Passing true makes CoroutinesRoom run it
        // as a transactional write.
        return CoroutinesRoom.execute(this.database, true, new InsertEventCallable(this, event, 0), continuation);
    }

    @Override
    public Object insertEvents(List<Event> events, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            // Every event goes in one transaction, so if any insert throws, none of the list is
            // committed.
            this.database.beginTransaction();
            try {
                this.eventInsertAdapter.insert(events);
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The event of the query's first row, or null when it has none. */
    private Event readFirst(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Additional rows for the same id are not read.
            return cursor.moveToFirst() ? EventInsertAdapter.read(cursor, this) : null;
        } finally {
            cursor.close();
        }
    }
}
