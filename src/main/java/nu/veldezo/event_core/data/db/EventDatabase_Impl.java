package nu.veldezo.event_core.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.database.RoomSchemaCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of EventDatabase: opens it through RoomSchemaCallback and hands out one
 * DAO of each kind.
 */
public final class EventDatabase_Impl extends EventDatabase {
    private static final String[] TABLES = {"event", "timeline", "live_passing", "race", "participant",
            "participant_splits", "participant_mellarel_stats", "ranking_filter", "timetable_cache", "contact_info",
            "sponsor_category", "profile", "notifications_cache", "ranking", "rankings_cache", "poi_cache",
            "events_overview", "favourite_events_cache", "event_filter", "article", "list_shortcuts_cache",
            "shortcuts", "anonymous_settings", "gps_live_tracking_session", "participant_passings", "weather_day",
            "weather_hourly", "current_weather", "weather_alerts", "race_elevation", "gps_ping"};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return createOpenHelper(config, new RoomSchemaCallback(this), "ce8d9e46ec5c0980e0073e24cb25be8b");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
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
}
