package nu.veldezo.eventapp.screens

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.squareup.moshi.Moshi
import java.io.File
import java.time.Duration
import nu.veldezo.event_core.R
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The event selection's screens and the screens inside an event, each opened as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class EventScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    private fun start(seed: String? = null): StartRun {
        ShadowLog.stream = System.out
        return StartRun(seed).also { run = it }.launch()
    }

    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The stand-in server's seed with only the event of [id]. */
    private fun seedWithEvent(id: Long): String {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == id }
        return adapter.toJson(seed)
    }

    private fun assertShows(run: StartRun, vararg texts: String) {
        val shown = run.texts()
        texts.forEach { assertTrue("$it not in $shown (${run.fragments()})", shown.any { s -> it in s }) }
    }

    @Test
    fun searchFindsEventsByName() {
        val run = start()
        run.activity.findViewById<android.view.View>(R.id.input).performClick()
        run.settle()
        run.activity.findViewById<EditText>(R.id.search_input).setText("lake")
        // The search waits for the typing to pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        run.settle()
        assertTrue(run.fragments().toString(), "SearchEventsFragment" in run.fragments())
        assertShows(run, "Lakeside Triathlon")
    }
}
