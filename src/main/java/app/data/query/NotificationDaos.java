/*
 * Room access for the events_overview table, which holds a MireRia overview. mireRia() observes
 * the row with id -1 as a Flow. read() rebuilds the overview by decoding each JSON column with the
 * Moshi instance from the lazily resolved JsonConverters. insert() writes through the generated
 * insert adapter via RoomCallsKt.insertOne.
 */
package app.data.query;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import java.util.concurrent.Callable;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import data.db.JsonConverters;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.EventCategoryCollection;
import nu.veldezo.event_core.data.model.MireRia;
import nu.veldezo.event_core.data.model.SportCount;

public final class NotificationDaos {
    public final Lazy converters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;

    public NotificationDaos(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 8));
        this.database = roomDatabase;
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 5);
        new ClearTablesQuery(roomDatabase, 7);
    }

    /** The stored overview (the one row the overview refresh stores, id -1), again on each change. */
    public final Flow<MireRia> mireRia() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events_overview WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, -1L);
        // The Flow runs the query again whenever events_overview changes. The same query object is
        // reused across runs, so it is released only in finalize.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"events_overview"},
                new Callable<MireRia>() {
                    @Override
                    public MireRia call() {
                        // Inside the anonymous Callable, NotificationDaos.this reaches the DAO's
                        // database and its read method, which serves as the row mapper.
                        return RoomCallsKt.readNow(NotificationDaos.this.database, query, NotificationDaos.this::read);
                    }

                    @Override
                    protected void finalize() {
                        query.release();
                    }
                });
    }

    public final Object insert(MireRia overview, Continuation<? super Unit> continuation) {
        return RoomCallsKt.insertOne(this.database, this.insertAdapter, overview, continuation);
    }

    /** Each part of the overview is its own JSON column, as the insert adapter writes it. */
    private MireRia read(Cursor cursor) {
        // With no stored overview the result is null, which the Flow passes on.
        if (!cursor.moveToFirst()) {
            return null;
        }
        // The first read resolves the lazy converters and takes their Moshi instance.
        Moshi moshi = ((JsonConverters) this.converters.getValue()).moshi;
        try {
            // A parameterized List type makes Moshi decode the elements as SportCount objects
            // rather than generic maps.
            List<SportCount> sports = moshi.<List<SportCount>>adapter(Types.newParameterizedType(List.class, SportCount.class))
                    .fromJson(cursor.getString(cursor.getColumnIndexOrThrow("sports")));
            List<CountryCount> countries = moshi.<List<CountryCount>>adapter(Types.newParameterizedType(List.class, CountryCount.class))
                    .fromJson(cursor.getString(cursor.getColumnIndexOrThrow("countries")));
            // Constructor order is id, sports, today, upcoming, finished, countries; the three
            // categories share one decoder.
            return new MireRia(cursor.getLong(cursor.getColumnIndexOrThrow("id")), sports,
                    category(moshi, cursor, "today"), category(moshi, cursor, "upcoming"), category(moshi, cursor, "finished"), countries);
        } catch (java.io.IOException e) {
            throw new com.squareup.moshi.JsonDataException(e.getMessage(), e);
        }
    }

    /**
     * Decodes one named column into an EventCategoryCollection; used for the today, upcoming and
     * finished columns.
     */
    private static EventCategoryCollection category(Moshi moshi, Cursor cursor, String column) throws java.io.IOException {
        return moshi.adapter(EventCategoryCollection.class).fromJson(cursor.getString(cursor.getColumnIndexOrThrow(column)));
    }
}
