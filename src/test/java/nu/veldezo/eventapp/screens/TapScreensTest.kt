package nu.veldezo.eventapp.screens

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import java.io.File
import nu.veldezo.event_core.R
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation

/** Taps in the built screens whose target the navigation graph lacked, each opening its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi", application = StartApplication::class)
class TapScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    /** The app started on event 1 of the seed, changed by [change], its welcome closed. */
    private fun start(change: (MutableMap<String, Any?>) -> Unit = {}): StartRun {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        @Suppress("UNCHECKED_CAST")
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap() as MutableMap<String, Any?>
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        change(seed)
        val run = StartRun(adapter.toJson(seed)).also { run = it }.launch()
        run.activity.findViewById<View>(R.id.close_button)?.performClick()
        run.settle()
        return run
    }

    private fun StartRun.assertOpen(fragment: String) = assertTrue(fragments().toString(), fragment in fragments())

    /** The information tab's strip of runners: the user's card, the followed runners, the last card. */
    private fun StartRun.strip(): RecyclerView = activity.findViewById(R.id.live_tracking_view)

    /** The event's updates in place of the seed's. */
    private fun updates(vararg update: Map<String, Any?>): (MutableMap<String, Any?>) -> Unit = { seed ->
        @Suppress("UNCHECKED_CAST")
        val timeline = (seed["timelines"] as Map<String, Map<String, Any?>>)["1"]!!
        seed["timelines"] = mapOf("1" to timeline + ("updates" to update.toList()))
    }

    @Test
    fun stripCardWithoutARunnerOpensTheCamera() {
        // The strip's mode is read as the tab is made: at the app's next start the event (with its profile feature)
        // is known by then, and the strip leads with the card of a user without a runner.
        start().stop()
        RuntimeEnvironment.getApplication().onCreate()
        val run = start()
        run.strip().getChildAt(0).performClick()
        run.settle()
        run.assertOpen("SelfieFragment")
    }

    @Test
    fun stripLastCardOpensTheRouteMapWhoseButtonSelectsAnEvent() {
        val run = start()
        run.strip().let { it.getChildAt(it.childCount - 1) }.performClick()
        run.settle()
        run.assertOpen("RouteMapFragment")
        run.activity.findViewById<View>(R.id.third_fab).performClick()
        run.settle()
        run.assertOpen("MireRiaFragment")
    }

    @Test
    fun emptyUpdatesButtonListsTheRacesToFindParticipantsIn() {
        val run = start(updates())
        run.activity.findViewById<View>(R.id.empty_button).performClick()
        run.settle()
        run.assertOpen("FindParticipantsFragment")
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Marathon", "10K")))
    }

    @Test
    fun selfieUpdateOpensItsActions() {
        val run = start(updates(mapOf("type" to "selfie", "id" to 7, "image_url" to "https://cdn.racehub.example/selfie.png",
            "editable" to true, "published_from" to "2026-04-01T10:00:00+02:00")))
        // Its three actions, a row each: share, remove, new
        fun row(index: Int): View {
            (run.activity.findViewById<View>(R.id.update_time).parent as View).performClick()
            run.settle()
            run.assertOpen("SelfieActionBottomSheetFragment")
            val sheet = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()
            assertEquals(3, (sheet.requireView() as RecyclerView).childCount)
            return (sheet.requireView() as RecyclerView).getChildAt(index)
        }
        row(0).performClick()
        run.settle()
        val chooser = shadowOf(run.activity).nextStartedActivity
        assertEquals("https://cdn.racehub.example/selfie.png", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        row(2).performClick()
        run.settle()
        run.assertOpen("SelfieFragment")
        (run.activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        run.settle()
        // Remove asks first; its Yes takes the update off the timeline and off the server
        row(1).performClick()
        run.settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Remove selfie?", dialog.takeIf { it.isShowing }?.window?.decorView?.findViewById<TextView>(R.id.header)?.text?.toString())
        dialog.window!!.decorView.findViewById<View>(R.id.positive_button).performClick()
        val removed = { run.server!!.requests.any { it.startsWith("DELETE ") && it.endsWith("/selfies/7") } }
        run.settle(removed)
        assertTrue(run.server!!.requests.toString(), removed())
        assertEquals(null, run.activity.findViewById<View>(R.id.update_time))
        assertTrue(run.fragments().toString(), "SelfieActionBottomSheetFragment" !in run.fragments())
    }
}
