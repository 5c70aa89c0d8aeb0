package app.data.query;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;

public final class LazyTaskHolder {
    public final GeneratedInsertAdapter helper;
    public final RoomDatabase dependencies;
    public final Lazy lazyDelegate$delegate;

    public LazyTaskHolder(RoomDatabase roomDatabase) {
        // The DAO is built on the first read of lazyDelegate$delegate, not in this constructor.
        this.lazyDelegate$delegate = LazyKt.lazy(new DaoProvider(roomDatabase, 12));
        this.dependencies = roomDatabase;
        this.helper = new GeneratedInsertAdapter(roomDatabase, this, 8);
        new ClearTablesQuery(roomDatabase, 10);
    }
}
