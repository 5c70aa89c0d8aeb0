package app.data.query;

import app.chat2.EventUpsertAdapter;
import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import nu.veldezo.event_core.data.model.DynamicOverlayType;
import androidx.room.RoomDatabase;

/**
 * The insert path, the delete query used by DeleteByIdCallable variant 0, and the upsert pair all
 * share this database.
 */
public final class EventDaos {
    public final Lazy converters;
    public final Lazy extraConverters;
    public final RoomDatabase database;
    public final EventInsertAdapter eventInsertAdapter;
    public final ClearTablesQuery deleteQuery;
    public final EventUpsertAdapter eventUpsert;

    public EventDaos(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 4));
        this.extraConverters = LazyKt.lazy(new DaoProvider(roomDatabase, 5));
        this.database = roomDatabase;
        this.eventInsertAdapter = new EventInsertAdapter(roomDatabase, this, 0);
        new EntityUpdateStatements(roomDatabase, 0);
        this.deleteQuery = new ClearTablesQuery(roomDatabase, 4);
        new ClearTablesQuery(roomDatabase, 5);
        // The upsert pairs a second EventInsertAdapter, variant 1, with ParticipantUpsertDao.
        // InsertEventCallable uses these two for insert and fallback.
        this.eventUpsert = new EventUpsertAdapter(9, new EventInsertAdapter(roomDatabase, this, 1), new ParticipantUpsertDao(roomDatabase, this, 0));
    }

    /**
     * A null type throws NullPointerException. A constant not listed here throws
     * NoWhenBranchMatchedException, so every new DynamicOverlayType needs a case.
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
     * Inverse of overlayTypeToString. The text must be exactly "TRACX" or "JUICHMOMENT". Anything
     * else throws, and null throws NullPointerException.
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

}
