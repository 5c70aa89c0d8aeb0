/*
 * Room DAO for the timeline table. observeTimeline streams the first row as a Flow, insertTimeline
 * runs DaoCallable variant 17 as a transactional write, and clearTimeline runs deleteStatement
 * with no arguments. Converters resolve lazily through DaoProvider variant 29.
 */
package app.data.query;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import nu.veldezo.event_core.data.model.Timeline;
import androidx.room.RoomDatabase;

public final class ResultDaos implements TimelineDaos {
    public final Lazy converters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;
    public final CleanupStatement deleteStatement;

    public ResultDaos(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 29));
        this.database = roomDatabase;
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 22);
        this.deleteStatement = new CleanupStatement(roomDatabase, 2);
    }

    @Override
    public final Flow<Timeline> observeTimeline() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM timeline LIMIT 1", 0);
        // DaoCallable variant 16 receives the query and reruns whenever timeline is invalidated.
        // Because of LIMIT 1, it sees at most one row.
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"timeline"}, new DaoCallable(16, this, query));
    }

    @Override
    public final Object insertTimeline(Timeline timeline, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(17, this, timeline), (Continuation) continuation);
    }

    @Override
    public final Object clearTimeline(Continuation<? super Unit> continuation) {
        // Runs the cleanup statement built with variant 2 in the constructor.
        return RoomCallsKt.execute(this.database, this.deleteStatement, new Object[0], (Continuation) continuation);
    }
}
