package nu.veldezo.eventapp.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.moshi.Moshi
import directions.RaceFinishDirections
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The results jobs inside an event: the ranking tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class RankingScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The app started on event 1 (the marathon and the 10K), its ranking tab chosen in the bottom navigation. */
    private fun openRankingTab(edit: (MutableMap<Any?, Any?>) -> Unit = {}, shown: String = "Anna Berg"): StartRun {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        edit(seed)
        // The event's welcome was seen on an earlier start, so the information tab opens without it.
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putString("welcome_shown", "1").commit()
        val run = StartRun(adapter.toJson(seed)).also { run = it }.launch()
        run.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.ranking_fragment
        // The list comes after the race's rankings and then the ranking load.
        run.settle { shown in run.texts() }
        return run
    }

    /** Clicks [id] on the shown screen and waits for what it opens. */
    private fun StartRun.click(id: Int): StartRun {
        activity.findViewById<View>(id)!!.performClick()
        settle()
        return this
    }

    /** The texts of the sheet shown over the screen. */
    private fun StartRun.sheetTexts(): List<String> {
        val sheet = navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        return texts(sheet.dialog!!.window!!.decorView)
    }

    private fun StartRun.navHost() = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the row that shows [text], in the sheet shown or else on the screen. */
    private fun StartRun.clickRow(text: String, inSheet: Boolean = false) {
        val root = if (inSheet) navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
        else activity.window.decorView
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row: View? = find(root)
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        settle()
    }

    @Test
    fun rankingTabShowsTheRankingOfTheFirstRace() {
        val run = openRankingTab()
        val texts = run.texts()
        assertTrue(texts.toString(), "Marathon overall" in texts)
        assertEquals(listOf("Bram Claes", "Anna Berg", "Chloe Dekker"), texts.filter { it in setOf("Anna Berg", "Bram Claes", "Chloe Dekker") })
        // Storing the loaded participants doesn't load the ranking again.
        val loads = run.server!!.requests.count { it.endsWith("/rankings/1001") }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(loads, run.server!!.requests.count { it.endsWith("/rankings/1001") })
    }

    @Test
    fun raceListChoosesTheRaceOfTheRanking() {
        val run = openRankingTab().click(R.id.filter)
        assertTrue(run.fragments().toString(), "RaceListBottomSheetFragment" in run.fragments())
        // The sheet's rows come from the stored races; its own window is not what settle() watches.
        run.settle { run.sheetTexts().any { it.contains(" · ") } }
        val races = run.sheetTexts().filter { it.contains(" · ") }
        assertEquals(listOf("Marathon · 26.2 mi", "10K · 6.2 mi"), races)
        run.clickRow("10K · 6.2 mi", inSheet = true)
        run.settle { "10K overall" in run.texts() && "Finn Gerrits" in run.texts() }
        assertTrue(run.texts().toString(), "10K overall" in run.texts() && "Finn Gerrits" in run.texts())
    }

    @Test
    fun rankingInfoSheetExplainsTheRanking() {
        val run = openRankingTab().click(R.id.action_button)
        assertTrue(run.fragments().toString(), "RankingInfoBottomSheetFragment" in run.fragments())
        assertTrue(run.sheetTexts().toString(), run.activity.getString(R.string.ranking_info) in run.sheetTexts())
    }

    @Test
    fun searchFindsParticipantsOfTheRanking() {
        val run = openRankingTab().click(R.id.time)
        assertTrue(run.fragments().toString(), "SearchRankingFragment" in run.fragments())
        run.activity.findViewById<TextView>(R.id.search_text_field)!!.text = "anna"
        run.settle { "Anna Berg" in run.texts() && "Bram Claes" !in run.texts() }
        assertTrue(run.texts().toString(), "Anna Berg" in run.texts() && "Bram Claes" !in run.texts())
    }

    @Test
    fun participantRowOpensTheParticipantDetail() {
        val run = openRankingTab()
        run.clickRow("Anna Berg")
        assertTrue(run.fragments().toString(), "ParticipantDetailBottomSheetFragment" in run.fragments())
        run.settle { "Anna Berg" in run.sheetTexts() }
        assertTrue(run.sheetTexts().toString(), "Anna Berg" in run.sheetTexts())
    }

    @Test
    fun filterFromTheRankingTabFiltersTheRanking() {
        val run = openRankingTab().click(R.id.info)
        assertTrue(run.fragments().toString(), "RankingFilterFragment" in run.fragments())
        val gender = run.activity.getString(R.string.filters_gender)
        assertTrue(run.texts().toString(), gender in run.texts() && run.activity.getString(R.string.filters_sport_type) in run.texts())
        // The gender row's field offers the genders; choosing one and applying it reloads the ranking with it.
        val row = run.activity.findViewById<RecyclerView>(R.id.options_recycler_view).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { gender in texts(it) }
        }
        row.findViewById<View>(R.id.filter_input).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        run.click(R.id.done_button)
        fun names() = run.texts().filter { it in setOf("Anna Berg", "Bram Claes", "Chloe Dekker") }
        // The filtered reload follows the stored filter; until it lands the list shows the unfiltered ranking.
        run.settle { names() == listOf("Anna Berg", "Chloe Dekker") }
        assertEquals(listOf("Anna Berg", "Chloe Dekker"), names())
    }

    @Test
    fun emptyRankingOpensTheTimetableOfItsRace() {
        // Nobody of the marathon is in its ranking yet; the empty ranking's button opens the race's timetable.
        val run = openRankingTab(edit = { seed ->
            seed["participants"] = (seed["participants"] as List<*>).filter { (it as Map<*, *>)["race_id"] != 11.0 }
        }, shown = "Refresh")
        run.click(R.id.button)
        assertTrue(run.fragments().toString(), "TimetableFragment" in run.fragments())
        assertEquals(11L, run.navController().currentBackStackEntry!!.arguments!!.getLong("raceId"))
        // Its rows are built from the race (no timing points, nobody to give a speed): the start alone. The fetched timetable is only stored.
        run.settle { run.server!!.requests.any { "races/11/timetable" in it } && "Start" in run.texts() }
        assertTrue(run.texts().toString(), "Start" in run.texts() && "Bag drop closes" !in run.texts())
    }

    /** Anna Berg (start number 1) finished the marathon; the server sends her event and race along. */
    private fun annaWithHerRace(seed: MutableMap<Any?, Any?>) {
        val race = (seed["races"] as List<*>).map { it as Map<*, *> }.first { it["id"] == 11.0 } - "event_id"
        seed["participants"] = (seed["participants"] as List<*>).map { it as Map<*, *> }
            .map { if (it["id"] == 101.0) it + mapOf("event" to mapOf("id" to 1, "name" to "Harbour City Marathon"), "race" to race) else it }
    }

    @Test
    fun ownFinishedParticipantOpensTheRaceFinishDialog() {
        val run = openRankingTab(::annaWithHerRace)
        // She follows her own participant from its detail, then links her start number.
        run.clickRow("Anna Berg")
        val detail = run.navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
        detail.findViewById<View>(R.id.follow_button).performClick()
        run.settle { !detail.findViewById<View>(R.id.follow_button).isShown }
        run.navController().navigate(R.id.action_open_connect_start_number)
        run.settle()
        val sheet = run.navHost().childFragmentManager.fragments.last()
        sheet.requireView().findViewById<TextView>(R.id.edit_start_number).text = "1"
        sheet.requireView().findViewById<View>(R.id.button_profile).performClick()
        // The dialog opens once the stored profile's participant comes through, and fills from its own load.
        run.settle { "RaceFinishDialogFragment" in run.fragments() && "3:05:12" in run.sheetTexts() }
        assertTrue("${run.fragments()}, finish shown for ${app.prefs.AppPreferences.defaultPreferences.getString("race_finish_shown", null)}",
            "RaceFinishDialogFragment" in run.fragments())
        assertTrue(run.sheetTexts().toString(), "Marathon" in run.sheetTexts() && "3:05:12" in run.sheetTexts())
        // Opened for another finished participant of the ranking, it shows that one's time.
        run.navController().navigate(RaceFinishDirections(102L))
        run.settle { "2:58:40" in run.sheetTexts() }
        assertTrue(run.sheetTexts().toString(), "2:58:40" in run.sheetTexts() && "3:05:12" !in run.sheetTexts())
    }

    @Test
    fun participantDetailOpensTheLiveTrackingOfTheParticipant() {
        val run = openRankingTab(::annaWithHerRace)
        run.clickRow("Anna Berg")
        // Her race has GPS timelines, so the sheet offers the live map once her participant is loaded with it.
        val button = run.navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView().findViewById<View>(R.id.live_tracking_button)
        run.settle { button.isShown }
        assertTrue(button.isShown)
        button.performClick()
        run.settle()
        assertTrue(run.fragments().toString(), "TrackingMapFragment" in run.fragments())
        val args = run.navController().currentBackStackEntry!!.arguments!!
        assertEquals(101L to 11L, args.getLong("participantId") to args.getLong("raceId"))
        val map = run.navHost().childFragmentManager.fragments.filterIsInstance<nu.veldezo.event_core.feature.tracking.TrackingMapFragment>().single()
        assertEquals(101L, map.trackingViewModel.selectedParticipantId.value)
        // Back on the ranking, its race list still switches the ranking's race.
        (run.activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        run.settle { "TrackingMapFragment" !in run.fragments() && "Anna Berg" in run.texts() }
        run.click(R.id.filter).settle { run.sheetTexts().contains("10K · 6.2 mi") }
        run.clickRow("10K · 6.2 mi", inSheet = true)
        run.settle { "10K overall" in run.texts() }
        assertTrue(run.texts().toString(), "10K overall" in run.texts())
    }
}
