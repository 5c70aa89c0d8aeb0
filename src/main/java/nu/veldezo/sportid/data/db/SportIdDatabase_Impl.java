/*
 * Wires the sport-id database into Room. One list of table names drives both change tracking and
 * clearing, and the open helper gets a schema callback tied to this database. The user DAO is
 * created lazily and then reused. No converters, auto-migration specs or auto-migrations are
 * declared.
 */
package nu.veldezo.sportid.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.SportIdDaoImpl;
import app.data.database.RoomSchemaCallback;
import data.UserDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Room's implementation of SportIdDatabase: opens it through RoomSchemaCallback and hands out its
 * user DAO.
 */
public final class SportIdDatabase_Impl extends SportIdDatabase {
    /**
     * The only table, shared by the invalidation tracker and clearAllTables so both cover the same
     * set.
     */
    private static final String[] TABLES = {"user"};

    // The user DAO, made on first use.
    private final Lazy<UserDao> userDao = LazyKt.lazy(() -> new SportIdDaoImpl(this));

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return createOpenHelper(config, new RoomSchemaCallback(this), "b64ac29c2f9b50812c10a5ef7c6f4364");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Queries observing user are told when it changes.
        return createInvalidationTracker(TABLES);
    }

    @Override
    public void clearAllTables() {
        clearTables(false, TABLES);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public UserDao userDao() {
        // Created on the first call. Kotlin's default lazy is synchronized, so concurrent first
        // callers get one DAO instance.
        return this.userDao.getValue();
    }
}
