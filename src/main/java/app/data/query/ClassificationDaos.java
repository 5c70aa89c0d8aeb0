/*
 * Holds a Room database together with a lazily resolved JsonConverters (EventDaoProvider variant
 * 0) and a generated insert adapter (variant 23) that receives this holder. A cleanup statement
 * (variant 3) is also constructed, but no reference to it is kept.
 */
package app.data.query;

import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;

public final class ClassificationDaos {
    public final Lazy converters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;

    public ClassificationDaos(RoomDatabase roomDatabase) {
        // The provider runs only on the first getValue(), so a database without the converter
        // fails there, not here.
        this.converters = LazyKt.lazy(new EventDaoProvider(roomDatabase, 0));
        this.database = roomDatabase;
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 23);
        new CleanupStatement(roomDatabase, 3);
    }
}
