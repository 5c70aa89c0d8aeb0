package nu.veldezo.eventapp.screens

import android.app.Application
import android.util.SparseArray
import android.view.autofill.AutofillValue
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.VectorPath
import app.ui.helpers.AppHelpers
import app.util5.performAutofill
import autofill.AutofillHost
import org.xmlpull.v1.XmlPullParser
import android.os.Bundle
import android.view.MotionEvent
import com.garvizo.close.channel.sdk.CloseChannelController
import com.garvizo.close.channel.sdk.SingletonHolder
import android.preference.PreferenceManager
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import java.io.File
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSplitsFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import nu.veldezo.eventapp.EventApplication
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The main screen's own jobs and the race replay, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class MainScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    private fun start(seed: String? = null): StartRun = StartRun(seed).also { run = it }.launch()

    private val StartRun.main get() = activity as MainActivity

    private fun StartRun.navFragments() = main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments

    /**
     * Opens the race replay of Anna (101) in race 11. Opened by nothing in the app: its caller hands the compared
     * participant and race to the replay graph and to the compare view model the replay shares with the activity.
     */
    private fun StartRun.openReplay(): RaceReplayFragment {
        activity.intent.putExtras(bundleOf("participantId" to 101L, "raceId" to 11L))
        navController().navigate(R.id.raceReplayGraph, bundleOf("participantId" to 101L, "raceId" to 11L))
        settle()
        return navFragments().filterIsInstance<RaceReplayFragment>().single()
    }

    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The stand-in server's seed with only the event of [id], its features changed by [features], Anna's and Chloe's splits by [splits]. */
    private fun seedWithEvent(id: Long, splits: List<*> = emptyList<Any>(), features: (List<*>) -> List<*> = { it }): String {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == id }
            .map { (it as Map<*, *>) + ("features" to features(it["features"] as List<*>)) }
        seed["participants"] = (seed["participants"] as List<*>).map { it as Map<*, *>; if (it["id"] in listOf(101.0, 103.0)) it + ("splits" to splits) else it }
        return adapter.toJson(seed)
    }

    private fun RaceReplayFragment.composeTexts(): List<String> = composeTexts(binding.liveStats)

    private fun composeTexts(view: android.view.ViewGroup): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        return texts((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun followButton(run: StartRun): android.view.View? = run.main.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        .childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().lastOrNull()?.view?.findViewById(R.id.follow_button)

    /** Runs Compose's frame callback, which a main looper reset after an earlier test can leave unposted. */
    private fun frame(run: StartRun) {
        val dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
        val callback = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        (callback.get(dispatcher) as android.view.Choreographer.FrameCallback).doFrame(System.nanoTime())
        (run.main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<RaceReplayFragment>().singleOrNull()?.binding?.liveStats?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
    }

    private fun shortcutIds() = ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication()).map { it.id }

    @Test
    fun anEventPublishesItsShortcutsAndAStartWithoutOneClearsThem() {
        val context = RuntimeEnvironment.getApplication()
        ShortcutManagerCompat.pushDynamicShortcut(context, ShortcutInfoCompat.Builder(context, "open_selfie_screen")
            .setShortLabel("Selfie").setIntent(android.content.Intent(android.content.Intent.ACTION_VIEW)).build())
        start()
        assertEquals(emptyList<String>(), shortcutIds())
        run!!.stop()
        // The seed's one event is selected at the start.
        start(seedWithEvent(1))
        assertEquals(setOf("open_live_tracking", "open_connect_start_number", "open_ranking_screen", "open_selfie_screen", "open_weather_forecast"),
            shortcutIds().toSet())
    }

    @Test
    fun aRequestWithoutNetworkOpensTheNoInternetDialog() {
        val run = start(seedWithEvent(1))
        // The device loses its network: no host can be found.
        System.setProperty("racehub.server", "http://offline.invalid/")
        run.main.binding.bottomNavigation.selectedItemId = R.id.ranking_fragment
        run.settle { "CircuitBreakerDialogFragment" in run.fragments() }
        // One outage, one dialog: the tab's other failed requests open none over it.
        run.settle()
        assertEquals(run.fragments().toString(), 1, run.fragments().count { it == "CircuitBreakerDialogFragment" })
    }

    @Test
    @Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun eachDestinationLogsAScreenViewWithTheEvent() {
        val run = start(seedWithEvent(1))
        run.main.binding.bottomNavigation.selectedItemId = R.id.ranking_fragment
        run.settle()
        val views = RecordingFirebaseAnalytics.events.filter { it.first == "screen_view" }.map { it.second!! }
        assertTrue(views.toString(), views.any { it.getString("screen_class") == "Ranking" && it.getString("event_id") == "1" &&
            it.getString("event_name") == "Harbour City Marathon" })
    }

    @Test
    fun theFeatureButtonShowsWithTheRouteTabInTheMiddle() {
        // Information, messages, route, ranking and profile: the route tab is the middle one.
        val run = start(seedWithEvent(2) { listOf("information", "rankings", "show_routes", "profile") })
        run.main.binding.bottomNavigation.selectedItemId = R.id.ranking_fragment
        run.settle()
        assertTrue(run.main.binding.featureButton.isVisible)
    }

    @Test
    fun theMessagesTabShowsItsUnreadCountAfterTheStart() {
        // The chat SDK's controller lives as long as the process: this run starts without it, as a new process does.
        val create = CloseChannelController::class.java.getDeclaredConstructor(Application::class.java).apply { isAccessible = true }
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(CloseChannelController, null)
        SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }
            .set(CloseChannelController, { app: Application -> create.newInstance(app) })
        // The chat user Anna of the seed, registered earlier (the chat SDK keeps her API token).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("com.garvizo.close.APP_USER_API_TOKEN", "close-token-anna").commit()
        val run = start(seedWithEvent(1))
        val navigation = run.main.binding.bottomNavigation
        run.settle { navigation.getBadge(R.id.messages_fragment) != null }
        assertTrue(navigation.getBadge(R.id.messages_fragment)!!.number > 0)
    }

    @Test
    fun theReplayOpenedByIdChangesItsSpeedAndReachesItsFullScreen() {
        val split = mapOf("split_name" to "Halfway", "pace" to 26000, "percentage" to 50, "passing" to "PT1H32M")
        val run = start(seedWithEvent(1, listOf(mapOf("sport" to "running", "splits" to listOf(split)))))
        (RuntimeEnvironment.getApplication() as EventApplication).purchaseHandler.subscriptionActive.value = true
        // The replay compares the race's followed participants (the compare screen's list): Anna and Chloe are
        // followed from their sheets first, which store their splits.
        for (id in listOf(101L, 103L)) {
            run.navController().navigate(R.id.participantDetailBottomSheetFragment, bundleOf("participantId" to id))
            run.settle { followButton(run)?.isShown == true }
            followButton(run)!!.performClick()
            run.settle { followButton(run)?.isShown == false }
            run.navController().popBackStack()
        }
        val replay = run.openReplay()
        // The graph of the compared participants' splits, with its speed/pace picker and their legend.
        run.settle { frame(run); "Chloe Dekker" in replay.composeTexts() }
        assertTrue(replay.composeTexts().toString(), replay.composeTexts().containsAll(listOf("Pace", "Anna Berg", "Chloe Dekker")))
        replay.binding.controls.speedDownButton.performClick()
        assertEquals(32, replay.getViewModel().zoomState.value)
        replay.binding.controls.speedUpButton.performClick()
        replay.binding.controls.speedUpButton.performClick()
        assertEquals(128, replay.getViewModel().zoomState.value)
        // The page's slider spans the replay up to Anna's last passing (2:45 after the start), with its times; a drag
        // seeks, and playback, which the drag's release starts, stops at the end.
        val controls = replay.binding.controls
        val times = { listOf(controls.startTimeText, controls.currentTimeText, controls.endTimeText).map { it.text.toString() } }
        run.settle { controls.slider.valueTo > 1f }
        assertEquals(listOf(9900f, 0f), listOf(controls.slider.valueTo, controls.slider.value))
        assertEquals(listOf("0:00", "0:00", "2:45:00"), times())
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0.5f, MotionEvent.ACTION_MOVE to 0.9f, MotionEvent.ACTION_UP to 0.9f))
            controls.slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, controls.slider.width * x, 10f, 0))
        val dragged = replay.getViewModel().replayTime.value.seconds
        assertTrue(dragged > 0 && dragged == controls.slider.value.toLong())
        run.settle { !replay.getViewModel().isPlaying.value }
        val time = replay.getViewModel().replayTime.value.seconds
        assertEquals(listOf(false, 9900f, "%d:%02d:%02d".format(time / 3600, time / 60 % 60, time % 60)),
            listOf(replay.getViewModel().isPlaying.value, controls.slider.value, times()[1]))
        // The list under the map lays out a row for each compared participant with a passing by then: Anna's, named,
        // with her last passing's time.
        val entries = replay.binding.entryList
        assertEquals(listOf(1, 1), listOf(entries.adapter!!.itemCount, entries.childCount))
        assertTrue(run.texts().toString(), "Anna Berg  2:45:00" in run.texts())
        // Full screen follows a picked participant, as a tap on its marker picks it.
        replay.getViewModel().setFocusedEntry(101L)
        run.settle()
        replay.binding.fullScreenButton.performClick()
        run.settle()
        assertTrue(run.fragments().toString(), "RaceReplayFullScreenFragment" in run.fragments())
        // It opens at the replay's time; played there from a second before its end, its stats sheet's slider follows
        // the time up to the end.
        val full = run.navFragments().filterIsInstance<RaceReplayFullScreenFragment>().single()
        assertEquals(9900f, full.binding.statsSheet.controls.slider.value)
        val playback = full.getViewModel()
        playback.seekTo(playback.totalDuration.minusSeconds(1))
        full.binding.statsSheet.controls.buttonPlay.performClick()
        run.settle { !playback.isPlaying.value }
        full.binding.statsButton.performClick()
        run.settle()
        val end = playback.totalDuration.seconds.toFloat()
        assertEquals(listOf(end, end), full.binding.statsSheet.controls.slider.let { listOf(it.value, it.valueTo) })
    }

    @Test
    fun theReplaysFullScreenClosesWithNoParticipantPicked() {
        val run = start(seedWithEvent(1))
        (RuntimeEnvironment.getApplication() as EventApplication).purchaseHandler.subscriptionActive.value = true
        run.openReplay().binding.fullScreenButton.performClick()
        run.settle()
        // No participant is picked: the close button still takes the slider's time back to the replay.
        assertTrue(run.navFragments().filterIsInstance<RaceReplayFullScreenFragment>().single().binding.closeButton.isEnabled)
    }

    @Test
    fun theReplaysFullScreenHasAPageForTheComparedParticipant() {
        val run = start(seedWithEvent(1))
        (RuntimeEnvironment.getApplication() as EventApplication).purchaseHandler.subscriptionActive.value = true
        val replay = run.openReplay()
        replay.getViewModel().setFocusedEntry(101L)
        run.settle()
        replay.binding.fullScreenButton.performClick()
        run.settle()
        // The replay compares Anna alone: her page, its tag her id.
        val full = run.navFragments().filterIsInstance<RaceReplayFullScreenFragment>().single()
        assertEquals(listOf(1, "101"), listOf(full.binding.pager.adapter!!.itemCount,
            androidx.lifecycle.ViewModelProvider(run.main)[app.compare.CompareViewModel::class.java].selectedTag.value))
    }

    @Test
    fun theShareResultPagerShowsTheSplitsPage() {
        val split = { name: String, passing: String -> mapOf("split_name" to name, "pace" to 26000, "percentage" to 50, "passing" to passing) }
        val run = start(seedWithEvent(1, listOf(mapOf("sport" to "running", "splits" to listOf(split("Halfway", "PT1H32M"), split("Finish", "PT3H5M12S"))))))
        // Anna's sheet stores her splits, which the share screen reads.
        run.navController().navigate(R.id.participantDetailBottomSheetFragment, bundleOf("participantId" to 101L))
        run.settle()
        run.navController().popBackStack()
        // Opened by nothing in the app: by its id, with the participant.
        run.navController().navigate(R.id.shareResultFragment, bundleOf("participantId" to 101L))
        run.settle()
        val share = run.main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<ShareResultFragment>().single()
        share.viewPager.setCurrentItem(2, false)
        val page = { share.childFragmentManager.fragments.filterIsInstance<ScreenSlideShareResultSplitsFragment>().singleOrNull()?.view }
        run.settle { frame(run); page()?.let { "Halfway" in composeTexts(it as android.view.ViewGroup) } == true }
        val texts = composeTexts(page() as android.view.ViewGroup)
        assertTrue(texts.toString(), "Halfway" in texts && "Split" in texts)
    }

    @Test
    fun theShareResultSplitsPageShowsAllFourSplitsOfASport() {
        val split = { name: String, passing: String -> mapOf("split_name" to name, "pace" to 26000, "percentage" to 50, "passing" to passing) }
        val running = listOf(split("5 km", "PT25M"), split("10 km", "PT51M"), split("15 km", "PT1H17M"), split("Run finish", "PT1H44M"))
        val run = start(seedWithEvent(1, listOf(mapOf("sport" to "running", "splits" to running), mapOf("sport" to "cycling", "splits" to listOf(split("Ride finish", "PT3H5M12S"))))))
        run.navController().navigate(R.id.participantDetailBottomSheetFragment, bundleOf("participantId" to 101L))
        run.settle()
        run.navController().popBackStack()
        run.navController().navigate(R.id.shareResultFragment, bundleOf("participantId" to 101L))
        run.settle()
        val share = run.main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<ShareResultFragment>().single()
        share.viewPager.setCurrentItem(2, false)
        val page = { share.childFragmentManager.fragments.filterIsInstance<ScreenSlideShareResultSplitsFragment>().singleOrNull()?.view }
        run.settle { frame(run); page()?.let { "Ride finish" in composeTexts(it as android.view.ViewGroup) } == true }
        // Several sports on a tall screen: four splits are few enough to show every one
        val texts = composeTexts(page() as android.view.ViewGroup)
        assertTrue(texts.toString(), texts.containsAll(listOf("5 km", "10 km", "15 km", "Run finish")))
    }

    @Test
    @Suppress("DEPRECATION")
    fun autofillFillsTheTextNodeItIsFor() {
        var filled: String? = null
        val tree = AutofillTree().apply { this += AutofillNode(listOf(AutofillType.EmailAddress), null) { filled = it } }
        val values = SparseArray<AutofillValue>().apply { put(tree.children.keys.single(), AutofillValue.forText("anna@example.com")) }
        AutofillHost(AutofillHost.Registry(tree)).performAutofill(values)
        assertEquals("anna@example.com", filled)
    }

    @Test
    fun aVectorPathWithoutStrokeSettingsGetsTheMiterJoin() {
        val context = RuntimeEnvironment.getApplication()
        val parser = context.resources.getXml(R.drawable.ic_bicycle)
        while (parser.next() != XmlPullParser.START_TAG) Unit
        val vector = with(AppHelpers) { context.theme.parseVectorImage(context.resources, parser, 0) }.imageVector
        val path = vector.root.single() as VectorPath
        assertEquals(StrokeJoin.Miter, path.strokeLineJoin)
        assertEquals(4f, path.strokeLineMiter)
    }
}

/** Records the events the app logs to Firebase Analytics, which sends nothing under this host. */
@Implements(FirebaseAnalytics::class)
class RecordingFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
    }
}
