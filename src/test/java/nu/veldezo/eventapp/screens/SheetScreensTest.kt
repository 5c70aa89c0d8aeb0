package nu.veldezo.eventapp.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast

/** Sheets and dialogs over the event's screens, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class SheetScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    private fun start(): StartRun {
        // A user taps the screen, so it runs in touch mode (no sheet handle takes focus and shows its tooltip).
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        return StartRun().also { run = it }.launch()
    }

    /** Clicks the view that handles clicks on the shown text [text]. */
    private fun StartRun.click(text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: error("$text not shown")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        settle()
    }

    @Test
    fun eventWebsiteWithoutABrowserSaysSo() {
        val run = start()
        run.click("Lakeside Triathlon")
        val sheet = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<EventDetailBottomSheetFragment>().single()
        // No app on the device handles the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        sheet.binding.websiteButton.performClick()
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast())
    }
}
