package app.data.query;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;

/**
 * The converters are resolved only on first getValue().
 */
public final class NotificationDaos {
    public final Lazy converters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;

    public NotificationDaos(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 8));
        this.database = roomDatabase;
        // this escapes to the adapter during construction.
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 5);
        new ClearTablesQuery(roomDatabase, 7);
    }
}
