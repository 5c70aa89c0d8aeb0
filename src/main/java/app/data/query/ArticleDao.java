package app.data.query;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class ArticleDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyArticleMapper;
    public final RoomDatabase database;

    public ArticleDao(RoomDatabase __db) {
        // Built only on the first getValue(), so constructing the DAO creates no mapper.
        this.lazyArticleMapper = LazyKt.lazy(new DaoProvider(__db, 26));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 19);
        new ClearTablesQuery(__db, 26);
        new ClearTablesQuery(__db, 27);
    }
}
