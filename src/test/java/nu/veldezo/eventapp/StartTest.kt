/*
 * Checks each way the app can start, driving StartRun from the launcher's intent through the
 * splash screen to the main screen and asserting on the navigation graph, the shown fragments and
 * texts, toasts and the requests the server recorded. Each test builds its StartRun through start,
 * which stores it in run before launching, so the @After method always tears it down. That
 * teardown rethrows any exception the app left uncaught, so a crash fails a test even after its
 * own asserts pass. seedWithEvent cuts the seed down to one event to steer the startup loader. The
 * last two tests install the plugin hooks on a bare Ktor client, and the file-level suppression
 * lets them use non-public members such as SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nu.veldezo.eventapp

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import client.plugin.PluginHooks
import com.squareup.moshi.Moshi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.api.TransformRequestBodyContext
import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import java.io.File
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The start paths, each from the launcher's intent through SplashActivity to MainActivity's first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class StartTest {
    /**
     * Stays null in the plugin tests, which build no StartRun, so the teardown does nothing there.
     */
    private var run: StartRun? = null

    @After
    fun stop() {
        // Closes the activity, the server and the process-wide state; it throws if the app
        // crashed, which fails the test here.
        run?.stop()
    }

    /**
     * run is assigned before launch, so a launch that throws part-way still leaves the run for
     * stop.
     */
    private fun start(seed: String? = null, serverDown: Boolean = false, link: String? = null, extras: Map<String, String> = emptyMap()): StartRun =
        StartRun(seed, serverDown).also { run = it }.launch(link, extras)

    /**
     * Throws if the activity has no navigation host fragment, so a test that lands on another
     * screen fails at this call.
     */
    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The stand-in server's seed with only the event of [id]. */
    private fun seedWithEvent(id: Long): String {
        // An adapter for Map parses JSON into plain maps and lists with numbers as Double, hence
        // the Number cast before toLong.
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        // The path is relative to the test's working directory.
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        // Keeps only the events whose id equals id; every other top-level key stays as it is. If
        // no event matches, the list is empty.
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == id }
        // Written back to a JSON string, which StartRun hands to the server.
        return adapter.toJson(seed)
    }

    @Test
    fun severalEventsOpenTheEventSelection() {
        val run = start()
        // The event names arrive with the startup loader's reply, which can come after launch's
        // own wait has ended.
        run.settle { "Forest Trail Run" in run.texts() }
        // With several events, the graph starts on the selection screen rather than on an event's
        // tab.
        assertEquals(R.id.event_select_fragment, run.navController().graph.startDestinationId)
        assertTrue("MireRiaFragment" in run.fragments())
        assertTrue(run.texts().toString(), "Forest Trail Run" in run.texts())
    }

    @Test
    fun oneEventOpensItsInformationTab() {
        val run = start(seed = seedWithEvent(1))
        // getBackStackEntry throws if the information screen is not on the back stack, so this
        // line also asserts that it was opened.
        val start = run.navController().getBackStackEntry(R.id.information_fragment)
        // The entry's event_id argument carries the single event of the seed.
        assertEquals(1L, start.arguments!!.getLong("event_id"))
    }

    @Test
    fun serverDownStillStartsOnTheEventSelection() {
        // With serverDown, both server URLs point at a closed local port, so every startup request
        // fails.
        val run = start(serverDown = true)
        assertEquals(R.id.event_select_fragment, run.navController().currentDestination!!.id)
        // The selection screen's title still shows, even though no events could be loaded.
        assertTrue("Events" in run.texts())
    }

    @Test
    fun deepLinkOpensTheLinkedEvent() {
        // The event_id query parameter of the link selects event 2, and no seed is passed.
        val run = start(link = "https://app.racehub.example/?event_id=2")
        val start = run.navController().getBackStackEntry(R.id.information_fragment)
        assertEquals(2L, start.arguments!!.getLong("event_id"))
        assertTrue("TimelineFragment" in run.fragments())
    }

    @Test
    fun tileExtraOpensTheTrackingTab() {
        // The tile extra is a string in the launch intent, added through StartRun's extras map.
        val run = start(seed = seedWithEvent(1), extras = mapOf("tile_extra" to "1"))
        assertTrue(run.fragments().toString(), "TrackingMapFragment" in run.fragments())
    }

    @Test
    fun shortcutBeforeAnEventIsLoadedAsksForOne() {
        // MainActivity reads the shortcut in onCreate, before the startup loader has set the event.
        start(seed = seedWithEvent(1), extras = mapOf("shortcut_extra" to "shortcut_open_ranking"))
        // Reads the text of the latest toast shown in this run.
        assertEquals("Select an event first", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun notificationExtrasOpenTheirTargetAndMarkItRead() {
        // The data of a push that the system shows while the app is in the background, handed to the launcher.
        val run = start(seed = seedWithEvent(1), extras = mapOf("notification_id" to "701", "category" to "general", "event_id" to "1",
            "click_target_data" to """{"type":"list"}"""))
        // The server records each request as a method and path string; marking the notification
        // read can finish after the screen has settled.
        run.settle { "POST /v1/notifications/701/read" in run.server!!.requests }
        assertEquals(R.id.messages_fragment, run.navController().currentDestination!!.id)
        assertTrue(run.server!!.requests.toString(), "POST /v1/notifications/701/read" in run.server!!.requests)
    }

    @Test
    fun aRotationAfterANotificationDoesNotHandleItAgain() {
        val run = start(seed = seedWithEvent(1), extras = mapOf("notification_id" to "701", "category" to "general", "event_id" to "1",
            "click_target_data" to """{"type":"list"}"""))
        run.settle { "POST /v1/notifications/701/read" in run.server!!.requests }
        run.recreate()
        // After recreate, the read request must still appear exactly once, so recreating the
        // activity does not handle the notification again.
        assertEquals(run.server!!.requests.toString(), 1, run.server!!.requests.count { it == "POST /v1/notifications/701/read" })
    }

    @Test
    fun requiresLoginStartupStateIsSavedAndRead() {
        // Nothing in the app starts in this state yet: the app's adapter is called as MainViewModel's saved state uses it.
        val adapter = (start(seed = seedWithEvent(1)).activity as MainActivity).mainViewModel.moshi.adapter(StartupState::class.java)
        // A round trip through the app's own Moshi adapter must give back the same object.
        assertEquals(StartupState.RequiresLogin, adapter.fromJson(adapter.toJson(StartupState.RequiresLogin)))
    }

    @Test
    fun pluginRequestBodyTransformChangesTheBody() {
        // No plugin of the app installs through this hook yet: it is installed on a client directly.
        val client = HttpClient()
        // The lambda is typed to the hook's handler signature; it appends an exclamation mark to
        // the body and wraps the result as plain text.
        val transform: suspend (TransformRequestBodyContext, HttpRequestBuilder, Any, TypeInfo?) -> Any? = { _, _, body, _ -> TextContent("$body!", ContentType.Text.Plain) }
        // install takes the handler as a SuspendLambda, hence the cast.
        PluginHooks.transformRequest.install(client, transform as SuspendLambda)
        var sent: Any? = null
        // Intercepting at Render records the rendered body, and finish() stops the pipeline, so no
        // request leaves the client.
        client.requestPipeline.intercept(HttpRequestPipeline.Render) { sent = it; finish() }
        // The pipeline runs with the string body as its subject; the transform turns it into
        // body!.
        runBlocking { client.requestPipeline.execute(HttpRequestBuilder(), "body") }
        assertEquals("body!", (sent as TextContent).text)
    }

    @Test
    fun pluginResponseBodyTransformReadsTheBody() {
        // No plugin of the app installs through this hook yet: it is installed on a client directly, read from the stand-in server.
        val server = StandInServer().start()
        try {
            val client = HttpClient()
            val transform: suspend (TransformResponseBodyContext, HttpResponse, ByteReadChannel, TypeInfo) -> Any? = { _, _, body, _ -> StringBuilder(String(body.toByteArray())) }
            PluginHooks.transformResponse.install(client, transform as SuspendLambda)
            // Asking for a StringBuilder body makes the installed transform produce the result
            // from the raw response bytes.
            val body = runBlocking { client.get(server.url + "auth/v1/user").body<StringBuilder>() }
            assertTrue(body.toString(), "anon-user" in body)
        } finally {
            server.stop()
        }
    }
}
