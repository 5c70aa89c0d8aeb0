/*
 * Builds the Room database for events: createOpenHelper opens it with a RoomSchemaCallback, TABLES
 * feeds both the invalidation tracker and table clearing, and the converter map tells Room which
 * converter classes each DAO class needs. The DAOs sit in a fixed array of Kotlin lazies filled in
 * the constructor, one slot per index 0 to 27. Each public accessor reads its own slot through dao
 * and casts the result to its declared type. DaoFactory therefore builds a DAO only on the first
 * call of its accessor, and later calls reuse it. No auto migrations are declared.
 */
package nu.veldezo.event_core.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.database.RoomSchemaCallback;
import app.data.query.ArticleDao;
import app.data.query.ClassificationDaos;
import app.data.query.EventDaos;
import app.data.query.EventSettingsDao;
import app.data.query.FavouriteEventsDao;
import app.data.query.GpsPingDao;
import app.data.query.GpsSessionRepository;
import app.data.query.LazyServiceHolder;
import app.data.query.LazyTaskHolder;
import app.data.query.LivePassingDao;
import app.data.query.MellaRelStatsHolder;
import app.data.query.NotificationDao;
import app.data.query.NotificationDaos;
import app.data.query.OverlayDaos;
import app.data.query.ParticipantDao;
import app.data.query.PoiDao;
import app.data.query.QueueDao;
import app.data.query.RaceDao;
import app.data.query.RankingDao;
import app.data.query.RankingDaos;
import app.data.query.ReplayPassingDao;
import app.data.query.ResultDaos;
import app.data.query.SponsorDao;
import app.data.query.SurveyDao;
import app.data.query.TimetableDao;
import app.data.query.TimingDaos;
import app.data.query.TimingDaos2;
import app.data.query.WeatherDao;
import data.db.DaoFactory;
import data.db.JsonConverters;
import json.JsonAdapters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Room's implementation of EventDatabase: opens it through RoomSchemaCallback and hands out one
 * DAO of each kind.
 */
public final class EventDatabase_Impl extends EventDatabase {
    /**
     * Names of the tables the database works on; createInvalidationTracker and clearAllTables both
     * read this one array, so they always see the same set of tables.
     */
    private static final String[] TABLES = {"event", "timeline", "live_passing", "race", "participant",
            "participant_splits", "participant_mellarel_stats", "ranking_filter", "timetable_cache", "contact_info",
            "sponsor_category", "profile", "notifications_cache", "ranking", "rankings_cache", "poi_cache",
            "events_overview", "favourite_events_cache", "event_filter", "article", "list_shortcuts_cache",
            "shortcuts", "anonymous_settings", "gps_live_tracking_session", "participant_passings", "weather_day",
            "weather_hourly", "current_weather", "weather_alerts", "race_elevation", "gps_ping"};

    // One DAO of each kind, made on first use; the index is DaoFactory's.
    private final Lazy[] daos = new Lazy[28];

    /**
     * Fills every slot before any accessor can run, so dao never meets a null entry; LazyKt.lazy
     * only wraps each factory here and builds no DAO yet.
     */
    public EventDatabase_Impl() {
        for (int index = 0; index < this.daos.length; index++) {
            // Lazy without a mode argument is synchronized, so concurrent first calls of one
            // accessor still run its factory once and share the instance.
            this.daos[index] = LazyKt.lazy(new DaoFactory(this, index));
        }
    }

    /**
     * Returns the DAO in slot index and builds it on the first call. An index outside 0 to 27
     * throws ArrayIndexOutOfBoundsException, and the caller's cast throws ClassCastException if
     * the slot holds another type. Example: eventDao() reads slot 0; its first call runs
     * DaoFactory(this, 0), and later calls return that same object.
     */
    private Object dao(int index) {
        return this.daos[index].getValue();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegates to the base class's three-argument overload with a RoomSchemaCallback built
        // around this instance; each call makes a new callback.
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

    /** Every DAO reads JSON columns through JsonConverters; five also use JsonAdapters. */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // One fixed-size list is shared as the value of all five keys in the next loop;
        // Arrays.asList rejects add and remove, so these values can't be grown in place.
        List<Class<?>> both = Arrays.asList(JsonConverters.class, JsonAdapters.class);
        for (Class<?> dao : Arrays.asList(EventDaos.class, TimingDaos2.class, ParticipantDao.class, GpsPingDao.class, TimetableDao.class)) {
            converters.put(dao, both);
        }
        for (Class<?> dao : Arrays.asList(SurveyDao.class, ResultDaos.class, LazyTaskHolder.class, EventSettingsDao.class,
                GpsSessionRepository.class, ReplayPassingDao.class, SponsorDao.class, LazyServiceHolder.class, OverlayDaos.class,
                RaceDao.class, LivePassingDao.class, MellaRelStatsHolder.class, ArticleDao.class, ClassificationDaos.class,
                QueueDao.class, NotificationDao.class, RankingDao.class, PoiDao.class, NotificationDaos.class,
                FavouriteEventsDao.class, WeatherDao.class)) {
            // Each key here gets its own single-element list.
            converters.put(dao, Arrays.asList(JsonConverters.class));
        }
        return converters;
    }

    /**
     * No auto-migration specs are declared; a new empty set is returned on each call.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // With no specs there are no auto migrations, so Room gets an empty list.
        return new ArrayList<>();
    }

    /**
     * The accessor indices run from 0 to 27 without gaps or repeats and match the 28 slots, so a
     * new DAO type needs a larger array and an index that DaoFactory knows.
     */
    @Override public EventDaos eventDao() { return (EventDaos) dao(0); }
    @Override public SurveyDao surveyDao() { return (SurveyDao) dao(1); }
    @Override public ResultDaos resultDao() { return (ResultDaos) dao(2); }
    @Override public LazyTaskHolder listShortcutsCacheDao() { return (LazyTaskHolder) dao(3); }
    @Override public TimingDaos shortcutsDao() { return (TimingDaos) dao(4); }
    @Override public EventSettingsDao eventSettingsDao() { return (EventSettingsDao) dao(5); }
    @Override public GpsSessionRepository gpsSessionDao() { return (GpsSessionRepository) dao(6); }
    @Override public ReplayPassingDao participantPassingsDao() { return (ReplayPassingDao) dao(7); }
    @Override public WeatherDao weatherDao() { return (WeatherDao) dao(8); }
    @Override public SponsorDao sponsorDao() { return (SponsorDao) dao(9); }
    @Override public LazyServiceHolder gpsPingEntityDao() { return (LazyServiceHolder) dao(10); }
    @Override public OverlayDaos sponsorCategoryDao() { return (OverlayDaos) dao(11); }
    @Override public GpsPingDao gpsPingDao() { return (GpsPingDao) dao(12); }
    @Override public RaceDao raceDao() { return (RaceDao) dao(13); }
    @Override public ParticipantDao participantDao() { return (ParticipantDao) dao(14); }
    @Override public LivePassingDao livePassingDao() { return (LivePassingDao) dao(15); }
    @Override public MellaRelStatsHolder mellaRelStatsHolder() { return (MellaRelStatsHolder) dao(16); }
    @Override public ArticleDao articleDao() { return (ArticleDao) dao(17); }
    @Override public ClassificationDaos classificationDao() { return (ClassificationDaos) dao(18); }
    @Override public QueueDao contactInfoDao() { return (QueueDao) dao(19); }
    @Override public TimetableDao timetableDao() { return (TimetableDao) dao(20); }
    @Override public NotificationDao notificationDao() { return (NotificationDao) dao(21); }
    @Override public RankingDaos rankingsDao() { return (RankingDaos) dao(22); }
    @Override public RankingDao rankingDao() { return (RankingDao) dao(23); }
    @Override public PoiDao poiDao() { return (PoiDao) dao(24); }
    @Override public NotificationDaos eventsOverviewDao() { return (NotificationDaos) dao(25); }
    @Override public FavouriteEventsDao favouriteEventsDao() { return (FavouriteEventsDao) dao(26); }
    @Override public TimingDaos2 eventFilterDao() { return (TimingDaos2) dao(27); }
}
