/*
 * Bundles a Room database with objects built from it: a lazy JsonAdapters converter lookup
 * (DaoProvider index 0), an insert adapter that also receives this holder, and the
 * ClearTablesQuery whose index 0 selects DELETE FROM user.
 */
package app.data.database;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.room.RoomDatabase;

public final class DatabaseHolder {
    public final ClearTablesQuery clearTablesQuery;
    public final GeneratedInsertAdapter dao;
    public final Lazy lazyDao$delegate;
    public final RoomDatabase database;

    public DatabaseHolder(RoomDatabase roomDatabase) {
        this.lazyDao$delegate = LazyKt.lazy(new DaoProvider(roomDatabase, 0));
        this.database = roomDatabase;
        this.dao = new GeneratedInsertAdapter(roomDatabase, this, 0);
        this.clearTablesQuery = new ClearTablesQuery(roomDatabase, 0);
    }
}
