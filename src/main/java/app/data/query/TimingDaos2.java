package app.data.query;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;

/**
 * Both converter sets resolve lazily, each through its own DaoProvider variant, 6 and 7, on first
 * getValue().
 */
public final class TimingDaos2 {
    public final Lazy converters;
    public final Lazy extraConverters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;

    public TimingDaos2(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 6));
        this.extraConverters = LazyKt.lazy(new DaoProvider(roomDatabase, 7));
        this.database = roomDatabase;
        // this is handed to the adapter before construction finishes.
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 4);
        new ClearTablesQuery(roomDatabase, 6);
    }
}
