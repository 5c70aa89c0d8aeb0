package nu.veldezo.eventapp.screens

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import java.io.File
import java.time.Duration
import app.dependency.NavigateToArticle
import app.explore.ImageService
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment
import nu.veldezo.event_core.feature.route.RouteMapFragmentDirections
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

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
        // A user taps the screen, so it runs in touch mode: no view takes focus by itself (a focused
        // sheet drag handle shows its tooltip popup, which asks for frames without end).
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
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

    /** The texts shown: the screen's, then those of the sheets over it (their own windows), Compose texts included. */
    private fun StartRun.shown(): List<String> {
        val found = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.let { found += it.joinToString(" ") }
            node.children.forEach(::semantics)
        }
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
            if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        fun dialogs(manager: FragmentManager): List<DialogFragment> =
            manager.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }
        walk(activity.window.decorView)
        dialogs((activity as FragmentActivity).supportFragmentManager).forEach { it.dialog?.window?.decorView?.let(::walk) }
        return found
    }

    /** Whether the screen or a sheet over it shows each of [texts]: the sheets' windows and replies from the server are no part of what settle() waits for. */
    private fun StartRun.shows(vararg texts: String): Boolean = shown().let { shown -> texts.all { t -> shown.any { t in it } } }

    private fun assertShows(run: StartRun, vararg texts: String) {
        val shown = run.shown()
        texts.forEach { assertTrue("$it not in $shown (${run.fragments()})", shown.any { s -> it in s }) }
    }

    @Test
    fun searchFindsEventsByName() {
        val run = start()
        run.activity.findViewById<View>(R.id.input).performClick()
        run.settle()
        run.activity.findViewById<EditText>(R.id.search_input).setText("lake")
        // The search waits for the typing to pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        run.settle { run.shows("Lakeside Triathlon") }
        assertTrue(run.fragments().toString(), "SearchEventsFragment" in run.fragments())
        assertShows(run, "Lakeside Triathlon")
    }

    /** Clicks the view that handles clicks on the shown text [text] (the text itself or a row holding it). */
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
    fun eventDetailSheetShowsTheEventAndItsResultsOpenIt() {
        val run = start()
        // The event selection opens an event's sheet when its row is clicked.
        run.click("Lakeside Triathlon")
        run.settle { run.shows("Swim, bike and run around the lake.") }
        assertTrue(run.fragments().toString(), "EventDetailBottomSheetFragment" in run.fragments())
        assertShows(run, "Lakeside Triathlon", "Swim, bike and run around the lake.")
        val sheet = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<EventDetailBottomSheetFragment>().single()
        sheet.binding.websiteButton.performClick()
        assertEquals("https://lakeside.racehub.example/", shadowOf(run.activity).nextStartedActivity.dataString)
        sheet.binding.resultsButton.performClick()
        run.settle()
        // The event's information tab, under the welcome of its first visit.
        run.activity.findViewById<View>(R.id.close_button).performClick()
        run.settle { run.shows("Lakeside Triathlon") }
        assertTrue(run.fragments().toString(), "TimelineFragment" in run.fragments())
        assertShows(run, "Lakeside Triathlon")
    }

    @Test
    fun eventDetailSheetShowsTheRacesAndItsButtonsActOnTheEvent() {
        val run = start()
        run.click("Lakeside Triathlon")
        run.settle { run.shows("Olympic distance") }
        val sheet = run.dialog<EventDetailBottomSheetFragment>()
        // The event's own races, under their header.
        assertShows(run, "Races", "Olympic distance")
        sheet.binding.navigateButton.performClick()
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=50.85,4.35", shadowOf(run.activity).nextStartedActivity.dataString)
        // The description shows three of its four lines until show more opens the rest.
        assertEquals(3, sheet.binding.descriptionText.maxLines)
        sheet.binding.showMoreButton.performClick()
        run.settle()
        assertEquals(4, sheet.binding.descriptionText.maxLines)
        assertEquals("Show less", sheet.binding.showMoreButton.text.toString())
        sheet.binding.goToEventButton.performClick()
        run.settle()
        run.activity.findViewById<View>(R.id.close_button).performClick()
        run.settle { run.shows("Lakeside Triathlon") }
        assertTrue(run.fragments().toString(), "TimelineFragment" in run.fragments())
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
    fun sportCardOpensTheEventsOfItsSportAndAPresetChangesThem() {
        val run = start()
        // The overview's sport card: only the triathlon has cycling.
        run.click("Cycling events")
        run.settle { run.shows("Lakeside Triathlon") }
        assertTrue(run.fragments().toString(), "EventsListFragment" in run.fragments())
        assertShows(run, "Lakeside Triathlon")
        assertFalse(run.shows("Harbour City Marathon"))
        // The list's preset chip for every event.
        run.click("All")
        run.settle { run.shows("Harbour City Marathon") }
        assertShows(run, "Harbour City Marathon", "Lakeside Triathlon", "Forest Trail Run")
        // Back on the overview, a country chip: its events only, not those of the filter saved before.
        run.navController().popBackStack()
        run.settle()
        val overview = run.activity.findViewById<RecyclerView>(R.id.recycler)
        overview.scrollToPosition(overview.adapter!!.itemCount - 1)
        run.settle()
        run.click("Netherlands")
        run.settle { run.shows("Harbour City Marathon") }
        assertFalse(run.shows("Lakeside Triathlon"))
    }

    @Test
    fun informationTabShowsTheEvent() {
        val run = start(seedWithEvent(1))
        // The first visit of the event opens its welcome over the tab; closing it shows the tab.
        run.activity.findViewById<View>(R.id.close_button).performClick()
        run.settle { run.shows("Harbour City Marathon") }
        assertTrue(run.fragments().toString(), "TimelineFragment" in run.fragments())
        assertShows(run, "Harbour City Marathon")
    }

    @Test
    fun imageOverlayShowsTheWelcome() {
        val run = start(seedWithEvent(1))
        // The information tab opens the event's welcome on its first visit.
        assertTrue(run.fragments().toString(), "ImageOverlayFragment" in run.fragments())
        assertShows(run, "Welcome to the marathon", "Find your runners on the live map.")
    }

    @Test
    fun aboutSheetShowsTheVersion() {
        val run = start(seedWithEvent(1))
        run.navController().navigate(R.id.helpFragment)
        run.settle()
        assertTrue(run.fragments().toString(), "AboutBottomSheetFragment" in run.fragments())
        assertShows(run, "Version ", "Build ")
    }

    @Test
    fun articleSheetShowsTheArticle() {
        val run = start(seedWithEvent(1))
        run.navController().navigate(NavigateToArticle(501L))
        run.settle { run.shows("Course changes", "Read before the start") }
        assertShows(run, "Course changes", "Read before the start")
    }

    @Test
    fun timetableShowsTheRace() {
        val run = start(seedWithEvent(1))
        run.navController().navigate(ImageService(11L))
        run.settle { run.shows("Marathon", "Start", "Finish") }
        assertTrue(run.fragments().toString(), "TimetableFragment" in run.fragments())
        // The rows follow the race: its start and, once it has one, its finish.
        assertShows(run, "Marathon", "Start", "Finish")
    }

    @Test
    fun timetableSharesTheRaceLink() {
        val run = start(seedWithEvent(1))
        run.navController().navigate(ImageService(11L))
        run.settle()
        run.activity.findViewById<View>(R.id.gpsQuality).performClick()
        val chooser = shadowOf(run.activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://app.racehub.example/timetable?race_id=11&event_id=1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun routeAndItsWeather() {
        val run = start(seedWithEvent(2))
        run.navController().navigate(R.id.route_fragment)
        run.settle()
        assertTrue(run.fragments().toString(), "RouteMapFragment" in run.fragments())
        run.navController().navigate(RouteMapFragmentDirections.openRaceWeather())
        run.settle()
        assertTrue(run.fragments().toString(), "WeatherForecastBottomSheet" in run.fragments())
    }

    /** Opens the events map from the overview's countries section, as its button does. */
    private fun StartRun.openFilterMap() {
        val overview = activity.findViewById<RecyclerView>(R.id.recycler)
        overview.scrollToPosition(overview.adapter!!.itemCount - 1)
        settle()
        activity.findViewById<View>(R.id.countries_button).performClick()
        settle { shows("3 events") }
    }

    private inline fun <reified T> StartRun.dialog(): T =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<T>().single()

    // Under Robolectric the map itself never loads (no Play services), so the events' markers and the
    // camera fit are not drawn here; the list under the map shows the same events.
    @Test
    fun filterMapListsTheEventsAndOpensAPickedOne() {
        val run = start()
        run.openFilterMap()
        assertTrue(run.fragments().toString(), "EventsFilterMapFragment" in run.fragments())
        assertShows(run, "3 events", "Harbour City Marathon", "Lakeside Triathlon", "Forest Trail Run")
        run.click("Lakeside Triathlon")
        run.settle { run.shows("Swim, bike and run around the lake.") }
        assertTrue(run.fragments().toString(), "EventDetailBottomSheetFragment" in run.fragments())
    }

    @Test
    fun eventsFilterChoosesACountry() {
        val run = start()
        run.openFilterMap()
        run.activity.findViewById<View>(R.id.map_action_button).performClick()
        run.settle()
        val filter = run.dialog<EventFilterBottomSheetFragment>().requireView()
        // The country field offers the countries in a menu.
        filter.findViewById<View>(R.id.input).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val belgium = (0 until menu.menu.size()).map(menu.menu::getItem).single { it.title == "Belgium" }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(belgium)
        run.settle()
        assertEquals("Belgium", filter.findViewById<EditText>(R.id.input).text.toString())
        filter.findViewById<View>(R.id.apply_button).performClick()
        run.settle { run.shows("1 event") }
        assertShows(run, "1 event", "Lakeside Triathlon")
        assertFalse(run.shows("Harbour City Marathon"))
    }

    @Test
    fun informationShortcutsOpenContactAndSelfie() {
        val run = start(seedWithEvent(1))
        // A shortcut row of the information tab navigates by the directions its ListShortcut gives.
        run.navController().navigate(ListShortcut(1, null, "contact", "Contact", null, null).createIcon()!!)
        run.settle()
        assertTrue(run.fragments().toString(), "ContactBottomSheetFragment" in run.fragments())
        run.navController().navigate(ListShortcut(2, null, "selfie", "Selfie", null, null).createIcon()!!)
        run.settle()
        assertTrue(run.fragments().toString(), "SelfieFragment" in run.fragments())
    }

    @Test
    fun detailsButtonOpensTheSettings() {
        val run = start(seedWithEvent(1))
        run.activity.findViewById<View>(R.id.close_button).performClick()
        run.settle()
        // The title bar's details action (the event has a description) is a Compose icon button.
        val label = run.activity.getString(R.string.timeline_details)
        fun described(node: SemanticsNode): SemanticsNode? =
            node.takeIf { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                ?: node.children.firstNotNullOfOrNull(::described)
        fun walk(view: View): SemanticsNode? = when {
            !view.isShown -> null
            view is ViewRootForTest -> described(view.semanticsOwner.unmergedRootSemanticsNode)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { walk(view.getChildAt(it)) }
            else -> null
        }
        var button = walk(run.activity.window.decorView) ?: error("$label not shown")
        while (button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent!!
        button.config[SemanticsActions.OnClick].action!!()
        run.settle()
        assertTrue(run.fragments().toString(), "SettingsFragment" in run.fragments())
    }

    @Test
    fun profileSetupGoesOnToTheNotificationsPage() {
        val run = start(seedWithEvent(1))
        run.navController().navigate(R.id.navigation_profile_setup)
        run.settle()
        // Inside an event the picture page is followed by the notifications page.
        run.activity.findViewById<View>(R.id.button_next).performClick()
        run.settle { run.shows("General", "Live tracking") }
        assertShows(run, "General", "Live tracking")
    }
}
