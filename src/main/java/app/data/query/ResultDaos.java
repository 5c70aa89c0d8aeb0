package app.data.query;

import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;

public final class ResultDaos {
    public final Lazy converters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;
    public final CleanupStatement deleteStatement;

    public ResultDaos(RoomDatabase roomDatabase) {
        // The converters are resolved lazily on the first getValue() call.
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 29));
        this.database = roomDatabase;
        // this escapes before deleteStatement is set, so the adapter must not read it while it is
        // being constructed.
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 22);
        this.deleteStatement = new CleanupStatement(roomDatabase, 2);
    }
}
