package app.data.query;

import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.RoomDatabase;

public final class LazyServiceHolder {
    public final GeneratedInsertAdapter helper;
    public final RoomDatabase dependencies;
    public final Lazy lazyDelegate$delegate;

    public LazyServiceHolder(RoomDatabase roomDatabase) {
        // Kotlin lazy defers creating the DAO until lazyDelegate$delegate is first read.
        this.lazyDelegate$delegate = LazyKt.lazy(new DaoProvider(roomDatabase, 11));
        this.dependencies = roomDatabase;
        this.helper = new GeneratedInsertAdapter(roomDatabase, this, 7);
    }
}
