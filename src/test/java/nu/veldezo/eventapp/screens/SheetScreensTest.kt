package nu.veldezo.eventapp.screens

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.garvizo.close.channel.sdk.CloseChannelController
import com.garvizo.close.channel.sdk.SingletonHolder
import java.io.File
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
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

    @Test
    fun tappingAProductMessageShowsItsCard() {
        // The chat SDK's controller lives as long as the process: this run starts without it, as a new process does.
        val create = CloseChannelController::class.java.getDeclaredConstructor(Application::class.java).apply { isAccessible = true }
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(CloseChannelController, null)
        SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }
            .set(CloseChannelController, { app: Application -> create.newInstance(app) })
        // Anna of the seed registered with the chat earlier (the SDK keeps her API token); her chat offers a product.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("com.garvizo.close.APP_USER_API_TOKEN", "close-token-anna").commit()
        val seed = File("stubs/standin/seed.json").readText()
            .replace("\"close\": {", """"close": {"shopProducts": [{"chatMessageUuid": "m-101-8", "uuid": "p-1", "typeCode": 1, "templateCode": 0,
                "numberOfImages": 0, "name": "Finisher shirt", "description": "Size M", "minimumQuantity": 0, "maximumQuantity": 3, "startQuantity": 1,
                "buyButtonText": "Buy", "currency": "EUR", "price": 2000, "tax": 0, "priceInclTax": 2000, "paymentOptions": ["OFFLINE"]}],""")
            .replace("\"messages\": [", """"messages": [{"uuid": "m-101-8", "showId": 101, "chatId": 1, "fromUserId": 0, "type": "SHOW_PRODUCT",
                "origin": "CHAT", "body": "Get your finisher shirt", "messageTime": 1775919600000},""")
        run = StartRun(seed).launch(extras = mapOf("close_channel_id" to "chat-anna-hcm", "close_info_space" to "false"))
        val chat = next(run!!.activity, "ChatActivity")
        fun texts(view: View): List<String> = if (!view.isShown) emptyList() else listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == "Get your finisher shirt") view else
            (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val message = waitFor { find(chat.window.decorView) }
        (message.parent as View).performClick()
        fun detail(manager: androidx.fragment.app.FragmentManager): View? = manager.findFragmentByTag("ChatMessageDetailFragment")?.view
            ?: manager.fragments.firstNotNullOfOrNull { detail(it.childFragmentManager) }
        val sheet = waitFor { detail((chat as FragmentActivity).supportFragmentManager) }
        val shown = waitFor { texts(sheet).takeIf { "Finisher shirt" in it } }
        assertTrue(shown.toString(), "€20.00" in shown && "Buy" in shown)
    }

    /** Runs the main looper until [found] gives a value, at most 15 s (the chat's answers come on other threads). */
    private fun <T> waitFor(found: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("Not shown in time")
    }

    /** The activity [from] starts with [name], opened as the system would. */
    private fun next(from: Activity, name: String): Activity {
        val intent = waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className?.endsWith(name) == true } }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
    }
}
