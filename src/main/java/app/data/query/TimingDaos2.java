/*
 * Room DAO for the event_filter table. getFilters returns LiveData of its first row, decoded by
 * CacheRows.readEventFilter with the lazily resolved JsonConverters. insertFilter writes one
 * entity through the generated insert adapter via RoomCallsKt.insertOne.
 */
package app.data.query;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import app.list.model.EventFilterEntity;
import data.db.JsonConverters;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;

public final class TimingDaos2 implements EventFilterDao {
    public final Lazy converters;
    public final Lazy extraConverters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;

    public TimingDaos2(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 6));
        this.extraConverters = LazyKt.lazy(new DaoProvider(roomDatabase, 7));
        this.database = roomDatabase;
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 4);
        new ClearTablesQuery(roomDatabase, 6);
    }

    @Override
    public final LiveData<EventFilterEntity> getFilters() {
        // One query object serves the LiveData's whole life. Each invalidation of event_filter
        // calls call() again with the same bound query, so the query is released only in finalize.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event_filter LIMIT 1", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"event_filter"}, false,
                new Callable<EventFilterEntity>() {
                    @Override
                    public EventFilterEntity call() {
                        // TimingDaos2.this reaches the DAO's fields from inside the anonymous
                        // Callable; the converters resolve on the first read.
                        return RoomCallsKt.readNow(TimingDaos2.this.database, query, cursor -> CacheRows.readEventFilter(cursor, (JsonConverters) TimingDaos2.this.converters.getValue()));
                    }

                    @Override
                    protected void finalize() {
                        query.release();
                    }
                });
    }

    @Override
    public final Object insertFilter(EventFilterEntity eventFilter, Continuation<? super Unit> continuation) {
        return RoomCallsKt.insertOne(this.database, this.insertAdapter, eventFilter, (Continuation) continuation);
    }
}
