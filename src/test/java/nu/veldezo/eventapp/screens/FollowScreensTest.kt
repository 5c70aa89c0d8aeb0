package nu.veldezo.eventapp.screens

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.squareup.moshi.Moshi
import java.io.File
import nu.veldezo.event_core.R
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import storage.Storage

/** Following, messages and live tracking: each screen opened as the app opens it, with the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class FollowScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    private fun start(seed: String): StartRun {
        ShadowLog.stream = System.out
        return StartRun(seed).also { run = it }.launch()
    }

    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The stand-in server's seed with only event 1, changed by [change]. */
    private fun seed(change: (MutableMap<String, Any?>) -> Unit = {}): String {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        @Suppress("UNCHECKED_CAST")
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap() as MutableMap<String, Any?>
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        change(seed)
        return adapter.toJson(seed)
    }

    private fun StartRun.open(id: Int, args: android.os.Bundle? = null) {
        navController().navigate(id, args)
        settle()
    }

    private fun assertShows(run: StartRun, vararg texts: String) {
        val shown = run.texts()
        texts.forEach { assertTrue("$it not in $shown (${run.fragments()})", shown.any { s -> it in s }) }
    }

    @Test
    fun followersListsTheProfilesFollowers() {
        // The seed's followers belong to this device, the caller the app names with its identifier.
        val device = "device:" + Storage.shouldBackupPreferences.getString("unique_identifier", null)
        val run = start(seed { s -> s["followers"] = (s["followers"] as List<*>).map { (it as Map<*, *>) + ("profile" to device) } })
        run.open(R.id.myFriendsFragment)
        assertShows(run, "Jonas Vik", "Maria Lind", "Pieter de Boer")
    }

    @Test
    fun pinCodeFollowsTheParticipant() {
        val run = start(seed())
        run.open(R.id.followPinCodeFragment, bundleOf("participantId" to 102L))
        "4321".forEach { run.activity.window.decorView.findViewWithTag<View>("digit$it").performClick() }
        run.settle()
        assertTrue(run.fragments().toString(), "FollowPinCodeFragment" !in run.fragments())
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.endsWith("/participants/102/follow") })
    }

    @Test
    fun scanQrAsksForTheCamera() {
        val run = start(seed())
        run.open(R.id.action_open_scan_qr)
        assertTrue(run.fragments().toString(), "ScanQrFragment" in run.fragments())
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
    }

    @Test
    fun messagesTabListsTheEventsNotifications() {
        val run = start(seed())
        run.activity.findViewById<View>(R.id.messages_fragment).performClick()
        run.settle()
        assertShows(run, "Welcome", "Good luck to every runner!")
    }

    @Test
    fun trackingTabShowsTheParticipantsPositions() {
        val run = start(seed())
        run.activity.findViewById<View>(R.id.live_tracking_fragment).performClick()
        run.settle()
        assertTrue(run.fragments().toString(), "TrackingMapFragment" in run.fragments())
    }
}
