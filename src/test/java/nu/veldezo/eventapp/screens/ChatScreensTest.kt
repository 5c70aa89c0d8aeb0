package nu.veldezo.eventapp.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.preference.PreferenceManager
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat SDK's screens and services, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class ChatScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    /** Starts the app as the chat user Anna of the seed registered earlier (the SDK keeps her API token). */
    private fun startAsChatUser(extras: Map<String, String> = emptyMap()): StartRun {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("com.garvizo.close.APP_USER_API_TOKEN", "close-token-anna").commit()
        return StartRun().also { run = it }.launch(extras = extras)
    }

    /** Waits for the activity [from] starts with [name], then opens it as the system would. */
    private fun next(from: Activity, name: String): Activity {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent: Intent? = shadowOf(from).nextStartedActivity
            if (intent?.component?.className?.endsWith(name) == true)
                return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
            if (intent == null) Thread.sleep(50)
        }
        throw AssertionError("$name not started")
    }

    /** The texts [activity] shows once they stay the same for a while (at most 15 s). */
    private fun texts(activity: Activity): List<String> {
        fun walk(view: View): List<String> = if (!view.isShown) emptyList() else
            listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        var last = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        val end = stableSince + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = walk(activity.window.decorView)
            if (now != last) { last = now; stableSince = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - stableSince > 1_500) break
            Thread.sleep(50)
        }
        return last
    }

    /** Opens the seed's chat of Anna from its notification, as MainActivity hands it to the chat SDK. */
    private fun openChat(): Activity {
        val run = startAsChatUser(mapOf("close_channel_id" to "chat-anna-hcm", "close_info_space" to "false"))
        return next(run.activity, "ChatActivity")
    }

    /** The view that shows [text] in [activity]. */
    private fun viewWithText(activity: Activity, text: String): View {
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == text) view else
            (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView) ?: throw AssertionError("No view shows $text")
    }

    @Test
    fun notificationOpensTheChatWithItsMessages() {
        val chat = openChat()
        val texts = texts(chat)
        assertTrue(texts.toString(), "Harbour City Marathon" in texts)
        assertTrue(texts.toString(), "Hi Anna, your start wave is 2." in texts)
    }

    @Test
    fun tappingAnImageMessageOpensItFullScreen() {
        val chat = openChat()
        texts(chat)
        (viewWithText(chat, "Your start photo").parent as View).performClick()
        val viewer = next(chat, "ImageViewerActivity")
        texts(viewer)
        assertFalse(viewer.isFinishing)
        assertNotNull(((viewer.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ImageView).drawable)
    }

    @Test
    fun tappingAVideoMessagePlaysItInTheVideoViewer() {
        val chat = openChat()
        texts(chat)
        (viewWithText(chat, "The course in one minute").parent as View).performClick()
        val viewer = next(chat, "VideoViewerActivity")
        val video = (viewer.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as VideoView
        assertEquals("https://media.racehub.example/course-preview.mp4", shadowOf(video).videoURIString)
    }
}
