package app.data.query;

import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import u4.q_2;

public final class LazyServiceHolder {
    public final GeneratedInsertAdapter helper;
    public final q_2 dependencies;
    public final Lazy lazyDelegate$delegate;

    public LazyServiceHolder(q_2 roomDatabase) {
        // Kotlin lazy defers creating the DAO until lazyDelegate$delegate is first read.
        this.lazyDelegate$delegate = LazyKt.lazy(new DaoProvider(roomDatabase, 11));
        this.dependencies = roomDatabase;
        this.helper = new GeneratedInsertAdapter(roomDatabase, this, 7);
    }
}
