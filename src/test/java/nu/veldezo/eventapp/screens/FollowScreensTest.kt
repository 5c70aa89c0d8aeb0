package nu.veldezo.eventapp.screens

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.SingletonComponent
import app.list.model.GpsLiveTrackingSession
import app.repository.GpsLiveTrackingSessionRepository
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import dagger.hilt.internal.GeneratedComponentManager
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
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
import nu.veldezo.event_core.feature.push.PushMessageService
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import java.io.File
import nu.veldezo.event_core.R
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.Storage

/** Following, messages and live tracking: each screen opened as the app opens it, with the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class FollowScreensTest {
    private var run: StartRun? = null

    /**
     * Runs after every test; the null check skips tests that failed before start() assigned a run.
     */
    @After
    fun stop() {
        run?.stop()
    }

    /**
     * The also block stores the run before launch() is called, which lets stop() reach a run whose
     * launch threw.
     */
    private fun start(seed: String): StartRun {
        return StartRun(seed).also { run = it }.launch()
    }

    /**
     * Looks up the fragment at R.id.nav_host in the activity's support fragment manager. The cast
     * throws if that fragment is missing or is not a NavHostFragment.
     */
    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The stand-in server's seed with only event 1, changed by [change]. */
    private fun seed(change: (MutableMap<String, Any?>) -> Unit = {}): String {
        // Moshi's Map adapter parses the JSON numbers as Double, which is why the ids are read as
        // Number and turned into Long below.
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        // The adapter returns Map<*, *>, so the mutable copy is cast unchecked so change can write
        // typed values.
        @Suppress("UNCHECKED_CAST")
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap() as MutableMap<String, Any?>
        // Only events whose id is 1 stay. For example, an event parsed as id 1.0 is kept and one
        // parsed as 2.0 is dropped.
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        // change runs after the events are filtered, so it sees the single event and can edit any
        // other key before the map is written back to JSON.
        change(seed)
        return adapter.toJson(seed)
    }

    /**
     * The args bundle, if given, becomes the destination's arguments. The settle() afterwards
     * means the next lookup or assertion sees the opened screen.
     */
    private fun StartRun.open(id: Int, args: android.os.Bundle? = null) {
        navController().navigate(id, args)
        settle()
    }

    /**
     * Each text only has to be a substring of some shown text. A failure message lists everything
     * shown and the open fragments.
     */
    private fun assertShows(run: StartRun, vararg texts: String) {
        val shown = run.texts()
        texts.forEach { assertTrue("$it not in $shown (${run.fragments()})", shown.any { s -> it in s }) }
    }

    /** Opens the followers list, the seed's followers given to this device. */
    private fun openFollowers(): StartRun {
        // The seed's followers belong to this device, the caller the app names with its identifier.
        val device = "device:" + Storage.shouldBackupPreferences.getString("unique_identifier", null)
        // Map plus a pair returns a new map in which "profile" is added or overrides the existing
        // value. Every follower in the seed is therefore given to this device.
        val run = start(seed { s -> s["followers"] = (s["followers"] as List<*>).map { (it as Map<*, *>) + ("profile" to device) } })
        run.open(R.id.myFriendsFragment)
        // Waits until the last of the three expected names appears, which means the list has come
        // back from the server.
        run.settle { run.texts().any { "Pieter de Boer" in it } }
        return run
    }

    @Test
    fun followersListsTheProfilesFollowers() {
        val run = openFollowers()
        assertShows(run, "Jonas Vik", "Maria Lind", "Pieter de Boer")
    }

    @Test
    fun longPressedFollowerIsRemovedOnTheServer() {
        val run = openFollowers()
        // findViewsWithText collects every view under the decor view whose text contains the name.
        // first() throws when there is none.
        val rows = ArrayList<View>().also { run.activity.window.decorView.findViewsWithText(it, "Jonas Vik", View.FIND_VIEWS_WITH_TEXT) }
        rows.first().performLongClick()
        // A lambda, so each check reads the server's current request list. It matches any request
        // line that starts with DELETE and ends with profile/followers/201.
        val deleted = { run.server!!.requests.any { it.startsWith("DELETE") && it.endsWith("profile/followers/201") } }
        // settle() polls deleted; the assert afterwards fails with the full request list if the
        // DELETE never arrived.
        run.settle { deleted() }
        assertTrue(run.server!!.requests.toString(), deleted())
    }

    @Test
    fun pinCodeFollowsTheParticipant() {
        val run = start(seed())
        // The participant id goes in as a Long in the destination's arguments.
        run.open(R.id.followPinCodeFragment, bundleOf("participantId" to 102L))
        "4321".forEach { run.activity.window.decorView.findViewWithTag<View>("digit$it").performClick() }
        // The wait ends once the pin code screen has left the fragment list. The asserts then
        // require the screen to be gone and a request ending in /participants/102/follow, with any
        // method.
        run.settle { "FollowPinCodeFragment" !in run.fragments() }
        assertTrue(run.fragments().toString(), "FollowPinCodeFragment" !in run.fragments())
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.endsWith("/participants/102/follow") })
    }

    @Test
    fun pinCodeScreenScansAQrCode() {
        val run = start(seed())
        run.open(R.id.followPinCodeFragment, bundleOf("participantId" to 102L))
        // The action button leads to the QR scanner screen.
        run.activity.findViewById<View>(R.id.action_button).performClick()
        run.settle()
        assertTrue(run.fragments().toString(), "ScanQrFragment" in run.fragments())
        // Without the camera permission, at the first opening the system prompt asks for the camera
        val request = shadowOf(run.activity).lastRequestedPermission
        // The safe calls make a missing permission request fail this equality, comparing against
        // null, instead of throwing.
        assertEquals(listOf(Manifest.permission.CAMERA), request?.requestedPermissions?.toList())
        // Refused for good (no rationale due), the dialog that leads to the app's settings shows.
        run.activity.onRequestPermissionsResult(request!!.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        // The denial is handed to the activity under the request's own code and permissions.
        run.settle()
        // ShadowDialog reports the dialog shown most recently. The assert requires it to be
        // showing and to contain the permission header text.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val header = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, run.activity.getString(R.string.qr_camera_permission_header), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(dialog.isShowing && header.isNotEmpty())
    }

    @Test
    fun messagesTabListsTheEventsNotifications() {
        val run = start(seed())
        // Clicks the bottom navigation item by its id; the wait ends when the notification text
        // from the server appears.
        run.activity.findViewById<View>(R.id.messages_fragment).performClick()
        run.settle { run.texts().any { "Good luck" in it } }
        assertShows(run, "Welcome", "Good luck to every runner!")
    }

    @Test
    fun trackingTabOpensTheTrackingMap() {
        val run = start(seed())
        // Only the opened fragment is checked, not any text on the tracking screen.
        run.activity.findViewById<View>(R.id.live_tracking_fragment).performClick()
        run.settle()
        assertTrue(run.fragments().toString(), "TrackingMapFragment" in run.fragments())
    }

    @Test
    fun pushMessageShowsANotificationThatOpensItsEvent() {
        val run = start(seed())
        // Creates the service outside the app's screens and feeds it a message built from a
        // bundle. The bundle holds the notification fields under the keys RemoteMessage reads,
        // plus the event_id, notification_id and category data fields.
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Welcome", "gcm.n.body" to "Good luck to every runner!",
            "event_id" to "1", "notification_id" to "701", "category" to "general")))
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Polls at most 100 times, each time idling the main looper and sleeping 50 ms while no
        // notification exists, which is about 5 s in all. Once one appears, the remaining rounds
        // do nothing.
        repeat(100) { if (manager.allNotifications.isEmpty()) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // single() fails on zero notifications or on more than one.
        val notification = manager.allNotifications.single()
        assertEquals("Welcome", notification.extras.getString(Notification.EXTRA_TITLE))
        // ShadowPendingIntent gives back the intent wrapped in the content intent. Its event_id
        // extra must be the pushed "1".
        assertEquals("1", shadowOf(notification.contentIntent).savedIntent.getStringExtra("event_id"))
    }

    @Test
    fun aStartedRecordingStartsTheTrackingService() {
        val run = start(seed())
        val app = RuntimeEnvironment.getApplication()
        // Fine and coarse location are granted before the session sync that is expected to start
        // the service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // One fixed start time is shared by the race, the participant's start and the last
        // passing.
        val start = ZonedDateTime.parse("2026-04-12T09:00:00+02:00")
        // A single timing loop of type START serves as both the race's loop and the last passing.
        val loop = TimingLoop(1, "Start", TimingLoopType.START, 0.0, 52.37, 4.89)
        val race = Race(id = 11, name = "Marathon", startTime = start, distance = 42195.0, state = RaceState.DURING, sport = Sport.RUNNING,
            startType = RaceStartType.GUNTIME, statistics = RaceStats(total = 4), route = null, timingLoops = listOf(loop))
        // The participant is linked to this device and has GPS enabled, so the session is for the
        // user's own recording.
        val participant = Participant(
            id = 101, firstName = "Anna", lastName = "Berg", chipCode = null, startNumber = "1", start = start, rankingStart = null,
            finishTime = null, raceId = 11, raceDistance = 42195.0, currentPosition = null, gender = null, state = ParticipantState.DURING,
            positions = Positions(), speed = 0.0, isFollowing = false, isLinkedParticipant = true, profile = null, event = null,
            race = null, lastPassing = null, pausedAt = null, order = null, gpsEnabled = true, canBeFollowed = null, tracxPlus = null,
        )
        // The repository comes from the app's generated Hilt singleton component. The cast to the
        // concrete GpsLiveTrackingSessionRepository fails if the provider hands out another type.
        val sessions = ((app as GeneratedComponentManager<*>).generatedComponent() as SingletonComponent)
            .gpsLiveTrackingSessionRepositoryProvider.get() as GpsLiveTrackingSessionRepository
        // runBlocking makes the test thread wait until syncing a Started session has finished.
        runBlocking { sessions.syncSession(GpsLiveTrackingSession(11, participant, race, LastGpsPassing(loop, start), GpsTrackingService.Type.DISTANCE, GpsSessionState.Started)) }
        run.settle()
        // nextStartedService removes and returns the oldest service intent the app started; a null
        // here makes the next line throw.
        val intent = shadowOf(app).nextStartedService
        assertEquals(GpsTrackingService::class.java.name, intent.component!!.className)
        // Builds the service from the intent the app sent, runs onCreate and then onStartCommand
        // with flags 0 and start id 1.
        val service = Robolectric.buildService(GpsTrackingService::class.java, intent).create().startCommand(0, 1).get()
        // The service must have gone to the foreground with the tracking-active notification
        // title.
        assertEquals(app.getString(R.string.notification_tracking_active_title),
            shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
    }
}
