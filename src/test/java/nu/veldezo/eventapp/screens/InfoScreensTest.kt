/*
 * Robolectric tests for the screens reached from an event's information tab. start() loads the
 * seed reduced to event 1, lets a test edit it, launches with optional extras and closes the
 * welcome if one shows. A test then finds text with shown()/shows(), which walk the activity
 * window and every dialog fragment's window, Compose semantics included. click() finds the nth
 * match in the topmost window that has one and climbs to its clickable view or node. assertShows()
 * waits up to 20 s, driving Compose's frame callback and layout by hand. A few tests bypass
 * start() to write preferences first or to launch with the full seed, and one swaps CameraX image
 * capture for a shadow.
 */
package nu.veldezo.eventapp.screens

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.ZonedDateTime
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusActivity
import nu.veldezo.event_core.feature.push.PushMessageService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.graphics.Bitmap
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.squareup.moshi.Moshi
import java.io.File
import app.dependency.NavigateToArticle
import app.directions.OpenEventsListDirection
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.R
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowInstrumentation

/** The information tab's blocks, shortcuts and sheets, each opened as the app opens it, on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi", application = StartApplication::class)
class InfoScreensTest {
    /**
     * Set before launch() in every test, so stop() can reach a run whose launch or setup threw.
     */
    private var run: StartRun? = null

    /**
     * Runs after every test; a test that never created a run leaves the field null and is skipped.
     */
    @After
    fun stop() {
        run?.stop()
    }

    /** The app started on event 1 of the seed, changed by [change], with launch [extras]; its welcome closed, as a user closes it. */
    private fun start(extras: Map<String, String> = emptyMap(), change: (MutableMap<String, Any?>) -> Unit = {}): StartRun {
        // In touch mode no view takes focus by itself when the screen comes up.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        // Setting the start.log system property sends Robolectric's log output to standard out.
        if (System.getProperty("start.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        // The adapter yields Map<*, *>, so the mutable copy is cast unchecked to let change write
        // into it.
        @Suppress("UNCHECKED_CAST")
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap() as MutableMap<String, Any?>
        // Moshi parses ids as Double, hence the Number-to-Long conversion. Only event 1 remains.
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        // Copied into a MutableList so a change can append a notification with +=.
        seed["notifications"] = (seed["notifications"] as List<*>).toMutableList()
        change(seed)
        // The seed edited by change is serialized back to JSON, and the extras go to the launching
        // intent.
        val run = StartRun(adapter.toJson(seed)).also { run = it }.launch(extras = extras)
        // The ?. covers launches where no welcome is shown, for example when welcome_shown was
        // written to the preferences before start().
        run.activity.findViewById<View>(R.id.close_button)?.performClick()
        run.settle()
        return run
    }

    /**
     * Looks up the NavHostFragment at R.id.nav_host; the cast throws if it is missing.
     */
    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The texts shown: the screen's, then those of the sheets over it, Compose texts included. */
    private fun StartRun.shown(): List<String> {
        // Entries keep walk order, which is the activity window first and then each dialog window.
        val found = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            // A Compose Text property is a list of annotated strings, joined by spaces into one
            // entry.
            node.config.getOrNull(SemanticsProperties.Text)?.let { found += it.joinToString(" ") }
            node.children.forEach(::semantics)
        }
        fun walk(view: View) {
            // A view that is not shown is skipped together with its whole subtree.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
            // A Compose root is read through its unmerged semantics tree and is still walked as a
            // ViewGroup below, so both kinds of text are collected.
            if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // Dialog fragments are gathered through every level of child fragment managers, so a sheet
        // opened from inside a nested fragment is found too.
        fun dialogs(manager: FragmentManager): List<DialogFragment> =
            manager.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }
        walk(activity.window.decorView)
        dialogs((activity as FragmentActivity).supportFragmentManager).forEach { it.dialog?.window?.decorView?.let(::walk) }
        return found
    }

    /**
     * True when every text is a substring of some shown entry. With no texts at all, all() returns
     * true.
     */
    private fun StartRun.shows(vararg texts: String): Boolean = shown().let { shown -> texts.all { t -> shown.any { t in it } } }

    /**
     * Waits until the screen shows each of [texts], then checks that it does. Compose's main dispatcher lives as
     * long as the JVM: a callback it posted can be lost when Robolectric resets the main looper after an earlier
     * test, so the wait runs its frame callback too, and lays Compose out as drawing would.
     */
    private fun StartRun.assertShows(vararg texts: String) {
        // One plain settle first, so in most cases the loop below ends on its first check.
        settle()
        // The deadline is wall-clock time, 20 s from now.
        val end = System.currentTimeMillis() + 20_000
        while (!shows(*texts) && System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 100 ms and runs everything due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The ContinuationInterceptor element of AndroidUiDispatcher.Main is the dispatcher
            // itself. Its private dispatchCallback field is read by reflection, and the lookup
            // throws if that field is not there.
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
            (dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher) as Choreographer.FrameCallback)
                .doFrame(System.nanoTime())
            // measureAndLayoutForTest is called on every Compose root in every window, so newly
            // composed text is laid out and appears in the semantics tree.
            fun layOut(view: View) {
                if (view is ViewRootForTest) view.measureAndLayoutForTest()
                if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
            }
            windows().forEach(::layOut)
            // Each round takes at least about 150 ms (100 ms of looper time plus 50 ms of sleep),
            // so a text that never appears costs the full 20 s before the assert fails.
            Thread.sleep(50)
        }
        // After the wait, whether it met the texts or ran out, each text is checked on its own so
        // the failure names the missing one.
        val shown = shown()
        texts.forEach { assertTrue("$it not in $shown (${fragments()})", shown.any { s -> it in s }) }
    }

    /** Clicks the [nth] thing that shows [text] (a view's text, a Compose text or description), or the row or button around it. */
    private fun StartRun.click(text: String, nth: Int = 0, windows: List<View> = windows()) {
        // Holds Views and SemanticsNodes together, in walk order.
        val found = mutableListOf<Any>()
        fun node(n: SemanticsNode) {
            // A node matches on exact equality with one of its texts or one of its content
            // descriptions, not on a substring.
            if (text in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } ||
                text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) found += n
            n.children.forEach(::node)
        }
        fun walk(view: View) {
            if (!view.isShown) return
            // A TextView must show exactly the text, unlike shows(), which matches substrings.
            if (view is TextView && view.text.toString() == text) found += view
            if (view is ViewRootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // The sheet on top first
        windows.reversed().forEach { if (found.isEmpty()) walk(it) }
        // nth counts only the matches from the one window that was walked. For example, click("See
        // all", 1) takes the second "See all" in the topmost window that shows one.
        when (val hit = found.getOrNull(nth) ?: error("$text not in ${shown()}")) {
            is View -> {
                var view: View = hit
                // Climbs the parents until one has a click listener. Reaching the root without one
                // fails, because the root's parent is not a View.
                while (!view.hasOnClickListeners()) view = view.parent as View
                view.performClick()
            }
            else -> {
                var n = hit as SemanticsNode
                // Climbs semantics parents until one carries OnClick; parent!! throws at the root
                // of the tree.
                while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!
                n.config[SemanticsActions.OnClick].action!!()
            }
        }
        // Settles after either kind of click, so callers can assert right away.
        settle()
    }

    /** The screen's window, then those of the sheets over it. */
    private fun StartRun.windows(): List<View> = listOf(activity.window.decorView) +
        (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    /**
     * Returns the first view whose text contains the given text; first() throws
     * NoSuchElementException when none does.
     */
    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first()
    }

    /**
     * A failure message shows all open fragments.
     */
    private fun StartRun.assertOpen(fragment: String) = assertTrue(fragments().toString(), fragment in fragments())

    @Test
    fun informationTabShowsItsHeaderBlocks() {
        // start() has already closed the welcome, so the tab itself is what is checked.
        start().assertShows("Runners", "Follow the race")
    }

    @Test
    fun contactShortcutShowsTheContact() {
        val run = start()
        // Matches the shortcut's label exactly and clicks its row or the Compose node with a click
        // action.
        run.click("Contact")
        run.assertShows("Harbour City Runners", "1000 AA Harbourtown", "office@example.org")
    }

    @Test
    fun programShortcutListsTheEventsRaces() {
        val run = start()
        run.click("Program")
        // The fragment is checked first; the races are then waited for, since they may load after
        // the sheet opens.
        run.assertOpen("ProgramBottomSheetFragment")
        run.assertShows("Marathon", "10K")
    }

    @Test
    fun customShortcutOpensItsDetail() {
        val run = start()
        // The third shortcut, scrolled to in the row of shortcuts
        var row: View = run.activity.window.decorView.findViewWithText("Program")
        // Climbs from the label up to the enclosing RecyclerView; it fails if no parent is one.
        while (row !is RecyclerView) row = row.parent as View
        // Position 2 is the third shortcut. Scrolling brings it into view so click() can see it,
        // since it skips views that are not shown.
        row.scrollToPosition(2)
        run.settle()
        run.click("Results")
        run.assertShows("All finishers of the day, by race.")
        run.assertOpen("ShortcutDetailBottomSheetFragment")
    }

    @Test
    fun seeAllOpensTheShortcutsAndThePartners() {
        val run = start()
        // The first "See all" in walk order is the information section's.
        run.click("See all")
        run.assertOpen("ShortcutListFragment")
        run.assertShows("Route")
        // Back to the information tab before the second "See all" is looked up.
        run.navController().popBackStack()
        run.settle()
        // The partners section's "See all", below the information section's
        run.click("See all", 1)
        run.assertOpen("SponsorListBottomSheetFragment")
        run.assertShows("Main sponsors")
    }

    @Test
    fun partnersListShowsASponsorWithoutAnImage() {
        // Only the first sponsor category is kept, and each of its items is copied without
        // image_url. Map minus a key returns a copy without that key.
        val run = start { seed ->
            @Suppress("UNCHECKED_CAST")
            val category = (seed["sponsor_categories"] as List<Map<String, Any?>>)[0]
            seed["sponsor_categories"] = listOf(category + ("items" to (category["items"] as List<Map<String, Any?>>).map { it - "image_url" }))
        }
        // Opening the partners list is enough to show how it handles sponsors without an image.
        run.click("See all", 1)
        run.assertShows("Main sponsors")
    }

    @Test
    fun faqSheetShowsTheEventsFaq() {
        val run = start()
        // Nothing in the app opens the FAQ sheet: it is opened by its destination.
        run.navController().navigate(R.id.faqArticleBottomSheetFragment)
        run.assertShows("Questions and answers", "Where do I pick up my start number?")
    }

    @Test
    fun notificationsButtonAndATappedNotificationOpenTheirTargets() {
        // Appends one notification of category article that points at article 501. The append
        // works because start() made this list mutable.
        val run = start { seed ->
            @Suppress("UNCHECKED_CAST")
            (seed["notifications"] as MutableList<Any?>) += mapOf("id" to 702, "event_id" to 1, "category" to "article", "image_url" to null,
                "title" to "Read this", "message" to "The course changed.", "article_id" to 501, "created_at" to "2026-04-12T08:00:00+02:00",
                "read_at" to null, "click_target_data" to null)
        }
        // The notifications button is found by its label string.
        run.click(run.activity.getString(R.string.timeline_notifications))
        run.assertOpen("NotificationsFragment")
        // The wait ends once the appended notification has come from the server.
        run.settle { run.shows("Read this") }
        run.click("Read this")
        run.assertShows("Course changes")
        // Exact match on the request line. The read mark is only sent after the tap, so the test
        // waits for it before asserting.
        run.settle { "POST /v1/notifications/702/read" in run.server!!.requests }
        assertTrue(run.server!!.requests.toString(), "POST /v1/notifications/702/read" in run.server!!.requests)
    }

    @Test
    fun articlePushOpensTheArticle() {
        // This test bypasses start(), so it sets touch mode and writes the preference itself.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        // The event was opened before: its welcome is not shown over the article.
        RuntimeEnvironment.getApplication().getSharedPreferences("nu.veldezo.eventapp_preferences", 0).edit().putString("welcome_shown", "1").commit()
        // The full seed is used here, and the extras are the fields a tapped push carries, with
        // the target given as JSON in click_target_data.
        val run = StartRun(File("stubs/standin/seed.json").readText()).also { run = it }.launch(extras = mapOf("notification_id" to "701",
            "category" to "general", "event_id" to "1", "click_target_data" to """{"type":"article","id":"501"}"""))
        run.assertShows("Course changes")
    }

    @Test
    fun featuredArticleButtonOpensItsAddress() {
        val run = start()
        // Navigates straight to the article by its directions object.
        run.navController().navigate(NavigateToArticle(501L))
        run.assertShows("Open map")
        run.click("Open map")
        // The button must start an activity for exactly that address.
        assertEquals("https://maps.racehub.example/?q=lighthouse", shadowOf(run.activity).nextStartedActivity.dataString)
    }

    @Test
    fun plusCardOpensTheSubscriptionWhoseCloseLeavesIt() {
        val run = start { seed ->
            @Suppress("UNCHECKED_CAST")
            ((seed["timelines"] as Map<String, Map<String, Any?>>)["1"]!!["updates"] as MutableList<Any?>) += mapOf("type" to "tracx_plus_signup")
        }
        // The plus button is found by its label string.
        run.click(run.activity.getString(R.string.timeline_plus_button))
        // The subscription activity is built from the intent the app started. setup() and
        // visible() give it an attached, shown window that click() can walk.
        val plus = Robolectric.buildActivity(TracxPlusActivity::class.java, shadowOf(run.activity).nextStartedActivity).setup().visible().get()
        // windows is restricted to the plus activity's window, because the run's windows() only
        // covers the main activity.
        run.click(plus.getString(R.string.plus_subscribe_close), windows = listOf(plus.window.decorView))
        // The close button must finish the activity.
        assertTrue(plus.isFinishing)
    }

    @Test
    fun detailsActionShowsTheSettingsWithoutAProfile() {
        val run = start()
        // The details action is a Compose icon button, found by its content description.
        run.click(run.activity.getString(R.string.timeline_details))
        run.assertOpen("SettingsFragment")
        // The settings screen shows its appearance and units sections even without a profile.
        run.assertShows("Appearance", "Units")
    }

    /** The camera under this host, which has none: a picture taken is a plain bitmap, handed over as CameraX hands one. */
    @Implements(ImageCapture::class)
    class ShadowImageCapture {
        /**
         * Replaces ImageCapture.takePicture while the shadow is installed.
         */
        @Implementation
        fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
            // A 64×64 ARGB bitmap stands for the captured frame.
            val picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
            val loader = ImageProxy::class.java.classLoader
            // The image info proxy answers getRotationDegrees with 0 and every other call with
            // null.
            val info = Proxy.newProxyInstance(loader, arrayOf(ImageInfo::class.java)) { _, m, _ -> if (m.name == "getRotationDegrees") 0 else null }
            // The image proxy hands out the bitmap for toBitmap and the info for getImageInfo.
            // Every other method, close included, gets null.
            val image = Proxy.newProxyInstance(loader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
                when (m.name) { "toBitmap" -> picture; "getImageInfo" -> info; else -> null }
            } as ImageProxy
            // The success callback runs on the executor the caller passed, as CameraX delivers
            // captures.
            executor.execute { callback.onCaptureSuccess(image) }
        }
    }

    /**
     * The shadow applies to this test only.
     */
    @Test
    @Config(shadows = [ShadowImageCapture::class])
    fun selfieCaptureSavesASelfieThatTheShareHandsOn() {
        val run = start()
        // Opens the selfie screen through its navigation action id.
        run.navController().navigate(R.id.action_open_selfie)
        run.settle()
        // The camera permission, given from the screen's request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        run.activity.findViewById<View>(R.id.capture_button).performClick()
        // The share button's label, shown once the picture is taken.
        val share = run.activity.getString(R.string.selfie_share_friends)
        run.assertShows(share)
        run.click(share)
        // The started activity is a chooser; the share intent sits in its EXTRA_INTENT.
        val send = shadowOf(run.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val selfie = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared Uri's last path segment must name a non-empty file in the activity's cache
        // directory.
        assertTrue(File(run.activity.cacheDir, selfie.lastPathSegment!!).length() > 0)
    }

    @Test
    fun weatherShortcutShowsTodaysHourlyAndDailyForecast() {
        // Fahrenheit chosen in the settings: the hour at 11 °C shows as 52 °F. The event was opened before (its
        // welcome shown), as the launcher's weather shortcut needs.
        RuntimeEnvironment.getApplication().getSharedPreferences("nu.veldezo.eventapp_preferences", 0).edit()
            .putString("unit_temperature", "FAHRENHEIT").putLong("selected_event_id", 1).putString("welcome_shown", "1").commit()
        // Today in the JVM's default zone, while the forecast times below are written in UTC.
        val today = LocalDate.now()
        @Suppress("UNCHECKED_CAST")
        val run = start(mapOf("shortcut_extra" to "shortcut_open_weather_forecast")) { seed ->
            // The seed's forecast day and hour moved to today
            val weather = (seed["weather"] as Map<String, Any?>).toMutableMap()
            // Every forecast day is set to run from today 00:00Z to tomorrow 00:00Z.
            weather["days"] = (weather["days"] as List<Map<String, Any?>>).map { it + mapOf("forecastStart" to "${today}T00:00:00Z", "forecastEnd" to "${today.plusDays(1)}T00:00:00Z") }
            // Every hour starts at 09:00Z today.
            weather["hours"] = (weather["hours"] as List<Map<String, Any?>>).map { it + ("forecastStart" to "${today}T09:00:00Z") }
            seed["weather"] = weather
        }
        // The day label uses the default locale, for example "Sun 12: clear". The temperature
        // follows from 11 × 9/5 + 32 = 51.8, shown as 52°F.
        run.assertShows(today.format(DateTimeFormatter.ofPattern("EEE dd")) + ": clear", "Chance of rain", "52°F")
    }

    @Test
    fun windyDayIsDescribedAsWindy() {
        // No temperature unit is written here, so the app's default unit applies.
        RuntimeEnvironment.getApplication().getSharedPreferences("nu.veldezo.eventapp_preferences", 0).edit()
            .putLong("selected_event_id", 1).putString("welcome_shown", "1").commit()
        val today = LocalDate.now()
        @Suppress("UNCHECKED_CAST")
        val run = start(mapOf("shortcut_extra" to "shortcut_open_weather_forecast")) { seed ->
            val weather = (seed["weather"] as Map<String, Any?>).toMutableMap()
            // Each day also gets the condition code Windy.
            weather["days"] = (weather["days"] as List<Map<String, Any?>>).map { it + mapOf("forecastStart" to "${today}T00:00:00Z", "forecastEnd" to "${today.plusDays(1)}T00:00:00Z", "conditionCode" to "Windy") }
            seed["weather"] = weather
        }
        // Only the day line is checked, with the same date pattern as the test above.
        run.assertShows(today.format(DateTimeFormatter.ofPattern("EEE dd")) + ": windy")
    }

    @Test
    fun aStoredWeatherAlertShowsInTheAlertSheet() {
        // The alert expires a day after now in UTC. With nanoseconds zeroed, its string ends in
        // whole seconds, for example T10:15:30Z.
        val run = start { seed ->
            @Suppress("UNCHECKED_CAST")
            val weather = (seed["weather"] as Map<String, Any?>).toMutableMap()
            weather["alerts"] = listOf(mapOf("id" to 1, "description" to "Strong wind along the quay", "detailsUrl" to "", "source" to "Weather office",
                "severity" to "severe", "expireTime" to ZonedDateTime.now(ZoneOffset.UTC).plusDays(1).withNano(0).toString()))
            seed["weather"] = weather
        }
        // The sheet is opened by its destination with a date argument.
        run.navController().navigate(R.id.weatherAlertDetailBottomSheet, bundleOf("date" to "2026-04-12"))
        run.assertShows("Strong wind along the quay")
    }

    @Test
    fun anOlderPushNotificationOpensItsOwnEvent() {
        // No start() here, so touch mode is set by hand.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        // Launched without a seed argument.
        StartRun().also { run = it }.launch()
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Two pushes in order, event 1 with id 701 and then event 2 with id 702. After each, the
        // loop polls up to 100 × 50 ms until a notification with that title exists.
        for ((event, id) in listOf("1" to "701", "2" to "702")) {
            service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "News $id", "gcm.n.body" to "Body",
                "event_id" to event, "notification_id" to id, "category" to "general")))
            repeat(100) { if (manager.allNotifications.none { it.extras.getString(Notification.EXTRA_TITLE) == "News $id" }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        }
        // The older notification, which must exist exactly once after the second push.
        val older = manager.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "News 701" }
        // Its content intent still carries its own event id, 1.
        assertEquals("1", shadowOf(older.contentIntent).savedIntent.getStringExtra("event_id"))
    }

    @Test
    fun aSecondEventShowsItsRaceInTheRanking() {
        // Bypasses start(), so touch mode is set by hand.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        val run = StartRun().also { run = it }.launch()
        // Each event opened from the event selection, the first left by going back
        for ((event, race) in listOf("Lakeside Triathlon" to "Triathlon overall", "Harbour City Marathon" to "Marathon overall")) {
            // Each round reopens the events list with the default preset.
            run.navController().navigate(OpenEventsListDirection(EventFilterPreset.DEFAULT))
            // The wait ends once the event's name appears in the list.
            run.settle { run.shows(event) }
            // Tapping the event opens its detail sheet, whose results button then opens the event.
            run.click(event)
            (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
                .filterIsInstance<EventDetailBottomSheetFragment>().single().binding.resultsButton.performClick()
            run.settle()
            // The welcome may or may not show, so the close button is only clicked if it is there.
            run.activity.findViewById<View>(R.id.close_button)?.performClick()
            run.settle()
            // Opens the ranking tab, which must show the race of the event just opened.
            run.activity.findViewById<View>(R.id.ranking_fragment).performClick()
            run.assertShows(race)
            // Presses back until the event selection is the current destination, so the next round
            // starts from there.
            while (run.navController().currentDestination!!.id != R.id.event_select_fragment) {
                (run.activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
                run.settle()
            }
        }
    }
}
