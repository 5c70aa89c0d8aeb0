/*
 * Holds the database, a lazily resolved converter (DaoProvider variant 28), a generated insert
 * adapter (variant 21) that receives this holder, and a cleanup statement (variant 1). No query
 * methods are declared here.
 */
package app.data.query;

import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;

public final class OverlayDaos {
    public final Lazy converters;
    public final RoomDatabase database;
    public final GeneratedInsertAdapter insertAdapter;
    public final CleanupStatement deleteStatement;

    public OverlayDaos(RoomDatabase roomDatabase) {
        this.converters = LazyKt.lazy(new DaoProvider(roomDatabase, 28));
        this.database = roomDatabase;
        this.insertAdapter = new GeneratedInsertAdapter(roomDatabase, this, 21);
        this.deleteStatement = new CleanupStatement(roomDatabase, 1);
    }
}
