/*
 * Runs GpsTrackingService under Robolectric against an in-memory EventDatabase and a local
 * StandInServer, with the repositories and session handed to the service directly. A session whose
 * last passing is the start loop is saved, then recordPassingCoroutine is called for the split and
 * for the finish. After the split, the stored session's last passing is read back. After the
 * finish, the passings the server received are fetched and checked, and the test polls until the
 * stored session is gone.
 */
package nu.veldezo.event_core.gps_tracking

import android.app.Application
import androidx.room.Room
import app.list.model.GpsLiveTrackingSession
import app.network.FollowerSyncApi
import app.network.GpsTrackingApi
import app.repository.GpsLiveTrackingSessionRepository
import app.repository.LivePassingRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import data.db.JsonConverters
import java.time.ZonedDateTime
import json.JsonAdapters
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.db.EventDatabase
import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Positions
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.data.moshi.DurationAdapter
import nu.veldezo.event_core.data.moshi.ZonedDateTimeAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.StandInServer

/** A loop the GPS passes is kept in the stored session and sent to the GPS host; the finish ends tracking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GpsTrackingServiceTest {
    /**
     * Started when the test instance is built; close stops it after closing the database.
     */
    private val server = StandInServer().start()
    private val moshi = Moshi.Builder().add(ZonedDateTimeAdapter()).add(DurationAdapter()).add(KotlinJsonAdapterFactory()).build()
    /**
     * Retrofit uses the server's URL as its base, so the APIs the repository calls reach this
     * server.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.url).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    /**
     * In memory, so each test instance starts empty and nothing remains after close.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java)
        .addTypeConverter(JsonConverters(moshi)).addTypeConverter(JsonAdapters(moshi)).build()
    private val start = ZonedDateTime.parse("2026-05-10T09:00:00+02:00")
    /**
     * Three loops 2500 m apart; ids 2 and 3 are what the server's received passings are checked
     * against.
     */
    private val startLoop = TimingLoop(1, "Start", TimingLoopType.START, 0.0, 52.0, 4.0)
    private val splitLoop = TimingLoop(2, "2.5 km", TimingLoopType.SPLIT, 2500.0, 52.015, 4.0)
    private val finishLoop = TimingLoop(3, "Finish", TimingLoopType.FINISH, 5000.0, 52.03, 4.0)

    @After
    fun close() {
        db.close()
        server.stop()
    }

    @Test
    fun thePassedFinishIsStoredSentAndEndsTheSession() = runBlocking {
        val sessions = GpsLiveTrackingSessionRepository(db.gpsSessionDao())
        // buildService creates the service without calling onCreate, so its repositories and
        // session are set by hand next.
        val service = Robolectric.buildService(GpsTrackingService::class.java).get()
        service.gpsLiveTrackingRepository = sessions
        service.passingRepository = LivePassingRepository(db.gpsPingDao(), db.participantDao(), db.participantPassingsDao(),
            retrofit.create(FollowerSyncApi::class.java), retrofit.create(GpsTrackingApi::class.java))
        val race = Race(id = 11, name = "5K", startTime = start, distance = 5.0, state = RaceState.DURING, sport = Sport.RUNNING,
            startType = RaceStartType.CHIPTIME, statistics = RaceStats(total = 1), route = null, timingLoops = listOf(startLoop, splitLoop, finishLoop))
        val participant = Participant(
            id = 101, firstName = "Ann", lastName = "Lee", chipCode = null, startNumber = "7", start = start, rankingStart = null,
            finishTime = null, raceId = 11, raceDistance = 5.0, currentPosition = null, gender = null, state = ParticipantState.DURING,
            positions = Positions(), speed = 0.0, isFollowing = false, isLinkedParticipant = true, profile = null, event = null,
            race = null, lastPassing = null, pausedAt = null, order = null, gpsEnabled = true, canBeFollowed = null, tracxPlus = null,
        )
        val session = GpsLiveTrackingSession(11, participant, race, LastGpsPassing(startLoop, start), GpsTrackingService.Type.DISTANCE, GpsSessionState.Started)
        // Saved first, so there is a stored session for the split call to update.
        sessions.syncSession(session)
        service.gpsTrackingSession = session

        val split = start.plusMinutes(12)
        // The split comes 12 minutes after the start: 2500 m in 720 s is about 3.47 m/s. The 3.4
        // passed in is stored as given.
        service.recordPassingCoroutine(LastGpsPassing(splitLoop, split, 3.4), splitLoop, 101, split)
        // The stored session now holds the split as its last passing, replacing the start loop.
        assertEquals(LastGpsPassing(splitLoop, split, 3.4), sessions.getSession()!!.lastPassing)

        val finish = start.plusMinutes(25)
        // The finish comes 13 minutes after the split: 2500 m in 780 s, about 3.2 m/s.
        service.recordPassingCoroutine(LastGpsPassing(finishLoop, finish, 3.2), finishLoop, 101, finish)
        // A plain GET on gps/passings returns what the server has recorded, not the app's own
        // request.
        val sent = OkHttpClient().newCall(Request.Builder().url(server.url + "gps/passings").build()).execute().body!!.string()
        // The split and the finish were both sent, in that order, with the loop id as timeline_id.
        // Moshi reads JSON numbers in an untyped list as doubles, hence 2.0 and 101.0.
        assertEquals(listOf(2.0 to 101.0, 3.0 to 101.0),
            (moshi.adapter(List::class.java).fromJson(sent) as List<Map<*, *>>).map { it["timeline_id"] to it["participant_id"] })

        // The finish loop stops tracking: the stored session is cleared.
        repeat(100) {
            // The clearing may land after the call returns, so each round runs posted main-looper
            // tasks; there are up to 100 rounds of 20 ms.
            ShadowLooper.idleMainLooper()
            if (sessions.getSession() == null) return@runBlocking
            Thread.sleep(20)
        }
        // Reached only when the polls run out; the test then fails because the session is still
        // stored.
        assertNull(sessions.getSession())
    }
}
