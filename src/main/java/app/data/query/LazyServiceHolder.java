/*
 * Reads GPS pings from Room for a chosen set of participants as a Flow. The SQL query takes every
 * row of gps_ping in timestamp order. Filtering by participant happens in Java, after each row's
 * participant text is decoded with the lazily created JsonConverters.
 */
package app.data.query;

import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;
import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import data.db.JsonConverters;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;
import nu.veldezo.event_core.data.db.model.GpsPingEntity;
import nu.veldezo.event_core.data.model.Participant;

public final class LazyServiceHolder {
    public final GeneratedInsertAdapter helper;
    public final RoomDatabase dependencies;
    public final Lazy lazyDelegate$delegate;

    public LazyServiceHolder(RoomDatabase roomDatabase) {
        this.lazyDelegate$delegate = LazyKt.lazy(new DaoProvider(roomDatabase, 11));
        this.dependencies = roomDatabase;
        this.helper = new GeneratedInsertAdapter(roomDatabase, this, 7);
    }

    /** The stored GPS pings of the given participants, again each time the gps_ping table changes. */
    public Flow<List<GpsPingEntity>> observe(List<Long> participantIds) {
        // There is no WHERE clause: every row is read and decoded, then filtered below, so an
        // empty id list yields an empty list rather than all pings.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gps_ping ORDER BY timestamp", 0);
        return CoroutinesRoom.createFlow(dependencies, false, new String[]{"gps_ping"}, new Callable<List<GpsPingEntity>>() {
            @Override
            public List<GpsPingEntity> call() {
                final JsonConverters converters = (JsonConverters) lazyDelegate$delegate.getValue();
                final List<GpsPingEntity> pings = new ArrayList<>();
                // try-with-resources closes the cursor even if parsing a row throws, while the
                // query itself stays available for the next emission.
                try (Cursor cursor = DBUtil.query(dependencies, query, false, null)) {
                    while (cursor.moveToNext()) {
                        final Participant participant = converters.parseParticipant(cursor.getString(cursor.getColumnIndexOrThrow("participant")));
                        // Example: with ids [5], rows for participants 5, 7 and 5 give two pings,
                        // still in timestamp order. contains scans the whole id list for every
                        // row.
                        if (!participantIds.contains(participant.getId())) continue;
                        pings.add(new GpsPingEntity(
                                cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("userId")), participant,
                                cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")), cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                                cursor.getFloat(cursor.getColumnIndexOrThrow("speed")),
                                converters.parseZonedDateTime(cursor.getString(cursor.getColumnIndexOrThrow("timestamp"))),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("distanceFromStart"))));
                    }
                }
                return pings;
            }

            @Override
            protected void finalize() {
                // Releases the shared query only once the callable is garbage collected, since
                // every re-run reuses it.
                query.release();
            }
        });
    }
}
