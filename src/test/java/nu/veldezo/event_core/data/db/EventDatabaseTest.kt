/*
 * Opens the app's Room EventDatabase under Robolectric with its Moshi-backed type converters,
 * writes rows through each DAO and reads them back. Each test instance builds its own database in
 * the field initialisers, and close shuts it after the test. Suspend DAO calls run inside
 * runBlocking. Flow queries are read with first. LiveData queries go through await, which drives
 * the main looper until Room delivers a value computed on its own executor.
 */
package nu.veldezo.event_core.data.db

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.list.model.CachedEventList
import app.list.model.ElevationCacheEntry
import app.list.model.EventFilterEntity
import app.list.model.EventShortcutsEntity
import app.list.model.LivePassingEntity
import countries.CountryInfoFactory
import app.list.model.EventSettingsCache
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import data.db.JsonConverters
import java.time.Duration
import java.time.ZonedDateTime
import json.JsonAdapters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.CountryCount
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventCategoryCollection
import nu.veldezo.event_core.data.model.MireRia
import nu.veldezo.event_core.data.model.SportCount
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Positions
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.data.remote.response.ElevationData
import nu.veldezo.event_core.global.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The event cache as the app builds it: each DAO stores rows and reads them back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventDatabaseTest {
    /**
     * Moshi adapters for the two java.time types: times travel as ISO-8601 text and durations as
     * whole milliseconds, so any part of a Duration below a millisecond is dropped.
     */
    private object ZonedDateTimeJson {
        @ToJson fun toJson(value: ZonedDateTime): String = value.toString()

        @FromJson fun fromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value)

        @ToJson fun durationToJson(value: Duration): Long = value.toMillis()

        @FromJson fun durationFromJson(value: Long): Duration = Duration.ofMillis(value)
    }

    /**
     * The time adapters are added before the reflective Kotlin factory, so Moshi finds them first
     * for ZonedDateTime and Duration.
     */
    private val moshi = Moshi.Builder().add(ZonedDateTimeJson).add(KotlinJsonAdapterFactory()).build()
    /**
     * Built by file name like a real database. addTypeConverter supplies converter instances that
     * Room does not create itself, both built around the Moshi above. On a schema version
     * mismatch, the tables are dropped and rebuilt instead of failing.
     */
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java, "database_event.db")
        .addTypeConverter(JsonConverters(moshi))
        .addTypeConverter(JsonAdapters(moshi))
        .fallbackToDestructiveMigration()
        .build()
    /**
     * One fixed instant shared by all helpers, so objects rebuilt in the asserts equal the stored
     * ones field for field.
     */
    private val start = ZonedDateTime.parse("2026-05-10T09:00+02:00")

    @After
    fun close() = db.close()

    /** The first value the observed query delivers; Room runs it on its query executor. */
    private fun <T> LiveData<T>.await(): T {
        // An observer must be attached for the LiveData to become active, and Room only runs the
        // query for an active LiveData.
        observeForever { }
        // Up to 200 rounds of 10 ms, about two seconds. Each round runs pending main-looper tasks
        // so that the value posted from Room's executor is delivered.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            // Returns the first non-null value. A query whose result is null therefore looks like
            // "no value yet" and ends in the error below.
            value?.let { return it }
            Thread.sleep(10)
        }
        // Reached when nothing arrived within the 200 rounds; the test fails here.
        error("no value")
    }

    /**
     * Sets a country, a sports list and a features list, so these must survive storage for the
     * equality asserts to hold.
     */
    private fun event(id: Long, name: String) = Event(
        id = id, name = name, date = start, country = CountryInfoFactory.get("nl"), sports = listOf(Sport.RUNNING), state = RaceState.DURING,
        latitude = 52.1, features = listOf(Feature.entries.first()), isFavourite = true,
    )

    private fun race(id: Long, startTime: ZonedDateTime) = Race(
        id = id, name = "Race $id", startTime = startTime, distance = 10.0, state = RaceState.BEFORE,
        sport = Sport.RUNNING, startType = RaceStartType.CHIPTIME, statistics = RaceStats(total = 3), route = null,
    )

    /**
     * order is used both as the list order and as the overall position; following sets isFollowing
     * until updateFollowing changes it.
     */
    private fun participant(id: Long, raceId: Long, order: Int, following: Boolean) = Participant(
        id = id, firstName = "First$id", lastName = "Last", chipCode = null, startNumber = "$id", start = start,
        rankingStart = null, finishTime = null, raceId = raceId, raceDistance = 10.0, currentPosition = null,
        gender = null, state = ParticipantState.DURING, positions = Positions(overall = order), speed = 11.5,
        isFollowing = following, isLinkedParticipant = false, profile = null, event = null, race = null,
        lastPassing = null, pausedAt = null, order = order, gpsEnabled = true, canBeFollowed = null, tracxPlus = null,
    )

    @Test
    fun eventsAreStoredAndReplacedById() = runBlocking {
        val dao = db.eventDao()
        dao.insertEvents(listOf(event(1, "City run"), event(2, "Trail")))
        assertEquals(event(1, "City run"), dao.getEvent(1))
        // Inserting id 1 again replaces the row instead of failing or adding a second one, as the
        // observed name shows.
        dao.insertEvent(event(1, "City run 2026"))
        assertEquals("City run 2026", dao.observeEvent(1).first()?.name)
        // A missing id reads as null rather than throwing.
        assertNull(dao.getEvent(3))
        // Favourites are stored as one CachedEventList value and read back whole.
        val favourites = CachedEventList(listOf(event(2, "Trail")))
        db.favouriteEventsDao().insertFavouriteEvents(favourites)
        assertEquals(favourites, db.favouriteEventsDao().getFavouriteEvents())
    }

    @Test
    fun theOverviewAndFavouritesAreObserved() = runBlocking {
        // Before any insert, the overview flow emits null.
        assertNull(db.eventsOverviewDao().mireRia().first())
        val section = EventCategoryCollection(listOf(event(1, "City run")), 1)
        // The same section object fills two slots, so both must read back equal to it.
        val overview = MireRia(-1, listOf(SportCount(Sport.RUNNING, 1)), section, EventCategoryCollection(emptyList(), 0), section, listOf(CountryCount("nl", 1)))
        db.eventsOverviewDao().insert(overview)
        assertEquals(overview, db.eventsOverviewDao().mireRia().first())

        // Observed before the insert; await then waits for the value that holds event 2.
        val favourites = db.favouriteEventsDao().observeFavouriteEvents()
        db.favouriteEventsDao().insertFavouriteEvents(CachedEventList(listOf(event(2, "Trail"))))
        assertEquals(listOf(2L), favourites.await()!!.events.map { it.id })
    }

    @Test
    fun participantsFollowedPerRaceInTheirOrder() = runBlocking {
        val dao = db.participantDao()
        dao.insertParticipants(listOf(participant(1, 7, 2, true), participant(2, 7, 1, true), participant(3, 8, 1, true)))
        dao.upsert(participant(4, 7, 3, false))
        assertEquals(participant(4, 7, 3, false), dao.getById(4))
        // Participant 4 was stored with following false, so only this call makes it appear in the
        // next query.
        dao.updateFollowing(listOf(1L, 2L, 4L))
        // Race 7's followed participants come back by their order field: 2 (order 1), 1 (order 2),
        // 4 (order 3). Participant 3 is left out because it belongs to race 8.
        assertEquals(listOf(2L, 1L, 4L), dao.observeFollowingForRace(7).await().map { it.id })
        dao.clearFollowing()
        // clearFollowing resets the stored flag even for a participant that was inserted as
        // followed.
        assertEquals(false, dao.getById(1)!!.isFollowing)
    }

    @Test
    fun racesKeepOnlyTheGivenIdsInStartOrder() = runBlocking {
        val dao = db.raceDao()
        dao.insertAll(listOf(race(1, start.plusHours(2)), race(2, start), race(3, start.plusHours(1))))
        // Race 3 is removed. The survivors come back by start time: race 2 at 09:00 before race 1
        // at 11:00, not by id or insert order.
        dao.deleteAllExcept(listOf(1L, 2L))
        assertEquals(listOf(2L, 1L), dao.getRaces().first().map { it.id })
        assertEquals(race(2, start), dao.getRaceById(2))
        dao.deleteAll()
        // After deleteAll, the flow for race 1 emits null.
        assertNull(dao.getRace(1).first())
    }

    @Test
    fun cachesAreKeyedByEventAndRanking() = runBlocking {
        val filters = db.articleDao()
        filters.insertFilter(RankingFilter(9, 5, "Women", mapOf("gender" to "female")))
        filters.insertFilter(RankingFilter(9, 5, "Women 40+", mapOf("gender" to "female", "age" to "40")))
        // Both filters share their first two values, and the lookup by 9 returns the second one
        // written; the lookup by 8 finds nothing.
        assertEquals(RankingFilter(9, 5, "Women 40+", mapOf("gender" to "female", "age" to "40")), filters.getFilter(9).first())
        assertNull(filters.getFilter(8).first())

        val settings = db.eventSettingsDao()
        settings.saveSettings(EventSettingsCache(5, nu.veldezo.event_core.data.model.EventSettings(startNumber = "12")))
        assertEquals("12", settings.getSettingsBlocking(5)!!.settings.startNumber)
        // deleteSettings takes no key, and the read for 5 afterwards returns null.
        settings.deleteSettings()
        assertNull(settings.getSettingsBlocking(5))

        val pois = db.poiDao()
        pois.insertPoi(PoiCache(5, 1, emptyList()))
        // getPoiBlocking takes the two keys in the reverse order of the PoiCache constructor: (1,
        // 5) finds PoiCache(5, 1, …) and (1, 6) finds nothing.
        assertEquals(PoiCache(5, 1, emptyList()), pois.getPoiBlocking(1, 5))
        assertNull(pois.getPoiBlocking(1, 6))
    }

    @Test
    fun oneRowCachesReadBackWhatWasStored() = runBlocking {
        val filter = EventFilterEntity(query = "marathon", sport = listOf(Sport.RUNNING), distance = listOf(21, 42), sortDesc = true)
        db.eventFilterDao().insertFilter(filter)
        // The filter row is read through LiveData, so await is used; its list fields sport and
        // distance must read back equal.
        assertEquals(filter, db.eventFilterDao().getFilters().await())

        val shortcuts = EventShortcutsEntity(5, emptyList())
        db.listShortcutsCacheDao().cacheShortcutList(shortcuts)
        assertEquals(shortcuts, db.listShortcutsCacheDao().observeListShortcuts(5).await())

        val elevation = ElevationCacheEntry(7, listOf(ElevationData(0.0, 12.5), ElevationData(100.0, 14.0)), 1000L)
        db.sponsorDao().cache(elevation)
        // The elevation entry is found by its first value, 7, and 8 reads as null.
        assertEquals(elevation, db.sponsorDao().getElevation(7))
        assertNull(db.sponsorDao().getElevation(8))

        val splits = LivePassingEntity(3, emptyList())
        db.livePassingDao().saveAsync(splits)
        assertEquals(splits, db.livePassingDao().observeByParticipant(3).first())

        val passing = LivePassing(11, start, 12.0, TimingLoop(1, "Finish", TimingLoopType.entries.first(), 10.0, 52.0, 4.0), "Finish", 7, 10.0, 1, null, participant(3, 7, 1, true))
        db.gpsPingDao().insertLivePassing(passing)
        // Clearing participant 2 leaves participant 3's row, so one row remains.
        db.gpsPingDao().clearParticipantLivePassing(2)
        assertEquals(1, count("live_passing"))
        db.gpsPingDao().deleteByParticipant(3)
        assertEquals(0, count("live_passing"))
    }

    /**
     * Counts rows directly in SQLite, outside the DAOs, to check the deletes. The table name is
     * inserted into the SQL text as given.
     */
    private fun count(table: String) = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
}
