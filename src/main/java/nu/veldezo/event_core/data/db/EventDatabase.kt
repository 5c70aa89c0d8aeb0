package nu.veldezo.event_core.data.db

import app.data.query.ArticleDao
import app.data.query.ClassificationDaos
import app.data.query.EventDaos
import app.data.query.EventSettingsDao
import app.data.query.FavouriteEventsDao
import app.data.query.GpsPingDao
import app.data.query.GpsSessionRepository
import app.data.query.LazyServiceHolder
import app.data.query.LazyTaskHolder
import app.data.query.LivePassingDao
import app.data.query.MellaRelStatsHolder
import app.data.query.NotificationDao
import app.data.query.NotificationDaos
import app.data.query.OverlayDaos
import app.data.query.ParticipantDao
import app.data.query.PoiDao
import app.data.query.QueueDao
import app.data.query.RaceDao
import app.data.query.RankingDao
import app.data.query.RankingDaos
import app.data.query.ReplayPassingDao
import app.data.query.ResultDaos
import app.data.query.SponsorDao
import app.data.query.SurveyDao
import app.data.query.TimetableDao
import app.data.query.TimingDaos
import app.data.query.TimingDaos2
import app.data.query.WeatherDao
import persistence.BaseDatabase

/**
 * The event app's cache: events, races, participants, rankings, timeline, weather and the other
 * tables of RoomSchemaCallback's Event branch. Room builds it as [EventDatabase_Impl]; each
 * accessor gives the one DAO of its table (named in the comment where the name does not say it).
 */
abstract class EventDatabase : BaseDatabase() {
    abstract fun eventDao(): EventDaos

    /** article */
    abstract fun surveyDao(): SurveyDao

    /** timeline */
    abstract fun resultDao(): ResultDaos

    abstract fun listShortcutsCacheDao(): LazyTaskHolder

    abstract fun shortcutsDao(): TimingDaos

    /** anonymous_settings */
    abstract fun eventSettingsDao(): EventSettingsDao

    /** gps_live_tracking_session */
    abstract fun gpsSessionDao(): GpsSessionRepository

    abstract fun participantPassingsDao(): ReplayPassingDao

    abstract fun weatherDao(): WeatherDao

    /** race_elevation */
    abstract fun sponsorDao(): SponsorDao

    /** gps_ping */
    abstract fun gpsPingEntityDao(): LazyServiceHolder

    abstract fun sponsorCategoryDao(): OverlayDaos

    /** live_passing */
    abstract fun gpsPingDao(): GpsPingDao

    abstract fun raceDao(): RaceDao

    abstract fun participantDao(): ParticipantDao

    /** participant_splits */
    abstract fun livePassingDao(): LivePassingDao

    /** participant_mellarel_stats */
    abstract fun mellaRelStatsHolder(): MellaRelStatsHolder

    /** ranking_filter */
    abstract fun articleDao(): ArticleDao

    /** timetable_cache */
    abstract fun classificationDao(): ClassificationDaos

    abstract fun contactInfoDao(): QueueDao

    /** profile */
    abstract fun timetableDao(): TimetableDao

    /** notifications_cache */
    abstract fun notificationDao(): NotificationDao

    /** ranking */
    abstract fun rankingsDao(): RankingDaos

    /** rankings_cache */
    abstract fun rankingDao(): RankingDao

    /** poi_cache */
    abstract fun poiDao(): PoiDao

    abstract fun eventsOverviewDao(): NotificationDaos

    abstract fun favouriteEventsDao(): FavouriteEventsDao

    abstract fun eventFilterDao(): TimingDaos2
}
