package nu.veldezo.eventapp.screens

import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.moshi.Moshi
import java.io.File
import java.time.ZonedDateTime
import kotlin.coroutines.ContinuationInterceptor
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
import org.robolectric.shadows.ShadowToast

/** A participant's sheet, following participants and the home tab of a linked participant, on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class ParticipantScreensTest {
    /**
     * Holds the run of the current test so stop can end it; it stays null if a test fails before
     * start.
     */
    private var run: StartRun? = null

    @After
    fun stop() {
        // The safe call covers a test that failed before start set the run.
        run?.stop()
    }

    /** The app started on event 1 (its welcome seen before), the seed changed by [edit]. */
    private fun start(edit: (MutableMap<Any?, Any?>) -> Unit = {}): StartRun {
        // Moshi's untyped Map adapter reads every JSON number as a Double, which is why the seed
        // edits below compare ids against values such as 102.0 and 11.0.
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        // Keeps only the event with id 1, going through Number.toLong because ids arrive as
        // Doubles.
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        // The edit runs after the trim, so it sees only event 1 but all participants, races and
        // rankings.
        edit(seed)
        val app = RuntimeEnvironment.getApplication()
        // Written with commit rather than apply, so the flag is in the default preferences file
        // before the app launches and reads it.
        app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putString("welcome_shown", "1").commit()
        // The run is stored before launch, so @After can stop it even if launch throws.
        return StartRun(adapter.toJson(seed)).also { run = it }.launch()
    }

    /**
     * The cast fails with an exception if the activity is not a FragmentActivity or nav_host holds
     * another fragment.
     */
    private fun StartRun.navHost() = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    private fun StartRun.navController(): NavController = navHost().navController

    /**
     * The last DialogFragment among the nav host's children is the sheet on top; the !! calls
     * throw if no dialog is shown.
     */
    private fun StartRun.sheet(): View = navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    /**
     * Collects non-blank TextView texts depth-first and skips any view that is not shown; a layout
     * with a visible "Anna Berg" and a gone "days" gives only ["Anna Berg"].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeTabShowsWithALinkedStartNumber() {
        val run = start()
        // Opens the start-number sheet through its action; typing "1" below links start number 1.
        run.navController().navigate(R.id.action_open_connect_start_number)
        run.settle()
        run.sheet().findViewById<TextView>(R.id.edit_start_number).text = "1"
        run.sheet().findViewById<View>(R.id.button_profile).performClick()
        // Waits until the sheet's fragment has left the fragment list, which happens after the
        // link is done.
        run.settle { "ProfileStartNumberBottomSheetFragment" !in run.fragments() }
        // Setting the selected item switches tabs the same way a tap would.
        run.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.information_fragment
        // The anonymous profile (no first name) heads the home tab's strip as "You".
        val you = run.activity.getString(R.string.timeline_strip_you)
        // The wait uses StartRun's own texts, which reads the whole screen rather than a given
        // view.
        run.settle { you in run.texts() }
        assertTrue(run.texts().toString(), you in run.texts())
    }

    /** Opens the ranking tab and the sheet of the participant shown as [name]. */
    private fun StartRun.openSheetOf(name: String) {
        // Participants are found on the ranking tab, so it is selected first.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.ranking_fragment
        settle { name in texts() }
        // Returns the first TextView, depth-first, whose text equals the name exactly.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == name -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(activity.window.decorView)
        // Climbs from the matched text to the nearest ancestor with a click listener, which is the
        // row; the !! below fails if there is none.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        settle()
    }

    /**
     * Taps the keypad views tagged "digit" plus each character, so "4321" taps digit4, digit3,
     * digit2 and digit1 in that order.
     */
    private fun StartRun.typePin(pin: String) =
        pin.forEach { activity.window.decorView.findViewWithTag<View>("digit$it").performClick() }

    @Test
    fun followingAPrivateRunnerAsksForTheirPinCode() {
        // Bram Claes (pin code 4321) keeps his profile private.
        val run = start { seed ->
            seed["participants"] = (seed["participants"] as List<*>).map { it as Map<*, *> }
                .map { if (it["id"] == 102.0) it + ("profile" to mapOf("is_private" to true)) else it }
        }
        // The seed edit above adds a private profile to participant 102, so following him needs
        // his pin.
        run.openSheetOf("Bram Claes")
        run.settle { "FollowPinCodeFragment" in run.fragments() }
        run.typePin("1111")
        // A wrong pin is signalled only by a toast, so the wait is on the latest toast text.
        run.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(run.activity.getString(R.string.pin_code_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(run.fragments().toString(), "FollowPinCodeFragment" in run.fragments())
        run.typePin("4321")
        run.settle { "FollowPinCodeFragment" !in run.fragments() }
        // Exactly two follow requests for participant 102 are expected by now, counted over every
        // request the server has logged.
        assertEquals(2, run.server!!.requests.count { it.endsWith("/participants/102/follow") })
        assertTrue(run.fragments().toString(), "FollowPinCodeFragment" !in run.fragments())
    }

    @Test
    fun followingListShowsTheFollowedAndASwipeUnfollows() {
        val run = start()
        // Anna Berg is followed from her sheet; the tracking map's following button opens the list.
        run.openSheetOf("Anna Berg")
        // This is the follow button in the sheet's header.
        run.sheet().findViewById<View>(R.id.follow_button).performClick()
        run.settle { run.server!!.requests.any { it.endsWith("/participants/101/follow") } }
        // Closes the sheet before the tracking tab is opened.
        run.navController().navigateUp()
        run.activity.findViewById<View>(R.id.live_tracking_fragment).performClick()
        run.settle()
        run.activity.findViewById<View>(R.id.find_participants_button).performClick()
        run.settle { "Anna Berg" in run.texts() }
        assertTrue(run.fragments().toString(), "FollowingFragment" in run.fragments() && "Anna Berg" in run.texts())
        // A swipe to the left over her row unfollows her.
        val list = run.activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The vertical middle of the first row: a row spanning 0 to 100 px gives y = 50.
        val y = list.getChildAt(0).let { (it.top + it.bottom) / 2f }
        // Every event of the swipe shares this down time, as one gesture needs.
        val down = SystemClock.uptimeMillis()
        // Each event is stamped at down + at milliseconds with meta state 0.
        fun touch(action: Int, x: Float, at: Long) = list.dispatchTouchEvent(MotionEvent.obtain(down, down + at, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, list.width * 0.9f, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, list.width * (0.9f - it * 0.15f), it * 10L) }
        // Ten moves of 15% of the width take x from 0.9 to -0.6 of the width; for a list 720 px
        // wide that is 648 px down to -432 px. The up lands at the same point 110 ms after the
        // down.
        touch(MotionEvent.ACTION_UP, -list.width * 0.6f, 110)
        run.settle { "Anna Berg" !in run.texts() }
        // The unfollow shows up as a PUT to participant 101's path.
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.startsWith("PUT") && it.endsWith("/participants/101") })
        assertTrue(run.texts().toString(), "Anna Berg" !in run.texts())
    }

    /** Participant [id] of the marathon changed by [changes], sent with the marathon's race; its ranking lists all by start number. */
    private fun MutableMap<Any?, Any?>.participant(id: Long, vararg changes: Pair<String, Any?>, raceState: String = "after") {
        // Ordering every ranking by start number keeps the rows in a known order.
        this["rankings"] = (this["rankings"] as List<*>).map { (it as Map<*, *>) + ("order_by" to "start_number") }
        // Race 11 is copied without its event_id and with the given state, then nested inside the
        // participant.
        val race = (this["races"] as List<*>).map { it as Map<*, *> }.first { it["id"] == 11.0 } - "event_id" + ("state" to raceState)
        // The changes are added after the race, so a key in them overrides the same key from the
        // seed.
        this["participants"] = (this["participants"] as List<*>).map { it as Map<*, *> }
            .map { if (it["id"] == id.toDouble()) it + ("race" to race) + changes else it }
    }

    /**
     * Reads only the sheet's own views, leaving out the screen behind it.
     */
    private fun StartRun.sheetTexts() = texts(sheet())

    @Test
    fun beforePageCountsDownToTheStart() {
        // The start is 2 days and 3 hours ahead, as an offset date-time string.
        val start = ZonedDateTime.now().plusDays(2).plusHours(3).toOffsetDateTime().toString()
        val run = start { it.participant(103, "state" to "before", "start" to start, "finish_time" to null) }
        run.openSheetOf("Chloe Dekker")
        run.settle { "Running" in run.sheetTexts() }
        val texts = run.sheetTexts()
        // The hours part allows 2 or 3 because a few seconds pass before the check: 3:00:00 ahead
        // has become 2:59:5x by then.
        assertTrue(texts.toString(), "Running" in texts && "2" in texts && "days" in texts && texts.any { it.matches(Regex("[23]:\\d\\d:\\d\\d")) })
    }

    @Test
    fun duringPageShowsTheRaceAndItsMapButtonOpensTheLiveMap() {
        // A triathlon, its swim and ride done: the page's metrics list the two and the change-over between them.
        fun leg(sport: String, start: String, end: String) =
            mapOf("sport" to sport, "distance" to 1500.0, "start_time" to "2026-04-12T$start+02:00", "end_time" to "2026-04-12T$end+02:00")
        // The swim ends at 09:30 and the ride starts at 09:32; that two-minute gap is the
        // change-over, giving three metrics.
        val stats = listOf(leg("swimming", "09:00:00", "09:30:00"), leg("cycling", "09:32:00", "10:42:00"))
        val run = start {
            // Race 11 is marked as a triathlon, which makes the page show the multisport metrics.
            it["races"] = (it["races"] as List<*>).map { r -> r as Map<*, *> }.map { r -> if (r["id"] == 11.0) r + ("sport" to "triathlon") else r }
            it.participant(104, "state" to "during", "speed" to 12.0, "stats" to stats, raceState = "during")
        }
        run.openSheetOf("Daan Evers")
        val distance = run.activity.getString(R.string.participant_detail_distance)
        run.settle { distance in run.sheetTexts() }
        val texts = run.sheetTexts()
        // (A multisport page shows no time on course: its metrics give the times.)
        assertTrue(texts.toString(), listOf("Marathon", "09:00:00", "Gun time", distance).all { it in texts })
        val metrics = run.page().findViewById<RecyclerView>(R.id.metrics)
        run.settle { metrics.childCount > 0 }
        // Three items, swim, change-over and ride, and three children, so all of them are laid
        // out.
        assertEquals(listOf(3, 3), listOf(metrics.adapter!!.itemCount, metrics.childCount))
        run.sheet().findViewById<View>(R.id.map_button).performClick()
        run.settle()
        assertTrue(run.fragments().toString(), "TrackingMapFragment" in run.fragments())
        // The map opens for the participant whose sheet it came from.
        assertEquals(104L, run.navController().currentBackStackEntry!!.arguments!!.getLong("participantId"))
    }

    @Test
    fun duringPageMetricsShowASingleLeg() {
        // A triathlon with only its swim done: the metrics list that one leg.
        val swim = mapOf("sport" to "swimming", "distance" to 1500.0, "start_time" to "2026-04-12T09:00:00+02:00", "end_time" to "2026-04-12T09:30:00+02:00")
        val run = start {
            it["races"] = (it["races"] as List<*>).map { r -> r as Map<*, *> }.map { r -> if (r["id"] == 11.0) r + ("sport" to "triathlon") else r }
            it.participant(104, "state" to "during", "speed" to 12.0, "stats" to listOf(swim), raceState = "during")
        }
        run.openSheetOf("Daan Evers")
        val metrics = run.page().findViewById<RecyclerView>(R.id.metrics)
        run.settle { metrics.childCount > 0 }
        // With one leg there is no change-over, so one item.
        assertEquals(listOf(1, 1), listOf(metrics.adapter!!.itemCount, metrics.childCount))
    }

    @Test
    fun duringPageCountsTheGenderAndOverallPositionsEachAgainstItsOwnTotal() {
        val run = start {
            // Race 11's statistics give totals of 40 men and 90 ranked.
            it["races"] = (it["races"] as List<*>).map { r -> r as Map<*, *> }.map { r -> if (r["id"] == 11.0) r + ("statistics" to mapOf("men" to 40, "ranked" to 90)) else r }
            it.participant(104, "state" to "during", "positions" to mapOf("gender" to 2, "overall" to 5), raceState = "during")
        }
        run.openSheetOf("Daan Evers")
        val stats = run.page().findViewById<RecyclerView>(R.id.participant_stats)
        // Each row's texts become a set, so their order inside the row does not matter.
        fun rows() = (0 until stats.childCount).map { texts(stats.getChildAt(it)).toSet() }
        run.settle { rows().any { "of 90 ranked" in it } }
        // Gender position 2 is paired with the 40 men and overall position 5 with the 90 ranked;
        // mixing the totals would fail both checks.
        assertTrue(rows().toString(), setOf("2", "of 40 men") in rows() && setOf("5", "of 90 ranked") in rows())
    }

    @Test
    fun afterPageShowsTheResultAndItsFollowButtonAsksForThePinCode() {
        // With no changes, participant 101 keeps the seed's data and the race is in state "after".
        val run = start { it.participant(101) }
        run.openSheetOf("Anna Berg")
        run.settle { "3:05:12" in run.sheetTexts() }
        val texts = run.sheetTexts()
        assertTrue(texts.toString(), listOf("12:05:12", "Gun time", run.activity.getString(R.string.participant_stat_time), "3:05:12").all { it in texts })
        // The page's own follow button (the sheet's header has one too)
        run.page().findViewById<View>(R.id.follow_button).performClick()
        run.settle()
        assertTrue(run.fragments().toString(), "FollowPinCodeFragment" in run.fragments())
    }

    /** The view of the race phase page the open sheet shows. */
    private fun StartRun.page(): View =
        navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().childFragmentManager.fragments.single().requireView()

    @Test
    fun theDuringAndAfterPagesFollowButtonsFollow() {
        // Both participants are edited; the rankings are mapped twice, but setting order_by again
        // changes nothing.
        val run = start { it.participant(104, "state" to "during", raceState = "during"); it.participant(101) }
        run.openSheetOf("Daan Evers")
        // The during page and the after page use different ids for their follow buttons.
        run.page().findViewById<View>(R.id.button_follow_participant).performClick()
        run.settle { run.server!!.requests.any { it.endsWith("/participants/104/follow") } }
        // Closes the first sheet so the ranking tab can open the next one.
        run.navController().navigateUp()
        run.openSheetOf("Anna Berg")
        run.page().findViewById<View>(R.id.button_participant_follow).performClick()
        run.settle { run.server!!.requests.any { it.endsWith("/participants/101/follow") } }
        assertTrue(run.server!!.requests.toString(), listOf(104, 101).all { id -> run.server!!.requests.any { it.endsWith("/participants/$id/follow") } })
    }

    @Test
    fun sheetStatusLineTellsARunnerAfterTheRaceAsFinished() {
        // Anna Berg's state is "after" (past her finish, as finished): the line under her name gives her time.
        val run = start { it.participant(101, "state" to "after") }
        run.openSheetOf("Anna Berg")
        // The status line is Compose, hosted as the first child of this view.
        val status = run.sheet().findViewById<ViewGroup>(R.id.race_state_view)
        // Collects Text values from the unmerged semantics tree, depth-first.
        fun line(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::line)
        // Gives an empty list while the child is not yet a Compose root.
        fun line(): List<String> = (status.getChildAt(0) as? ViewRootForTest)?.let { line(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        val finished = run.activity.getString(R.string.participant_status_finished, "3:05:12")
        // Compose's main dispatcher lives as long as the JVM; an earlier test's looper reset can drop its frame, so it is run here.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        // Reads the dispatcher's private dispatchCallback field by reflection, to get its frame
        // callback.
        val frame = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher) as Choreographer.FrameCallback
        // The frame is run on every check, so Compose gets to compose the line before it is read.
        run.settle { frame.doFrame(System.nanoTime()); finished in line() }
        // The line must hold only the finished text, nothing else.
        assertEquals(listOf(finished), line())
    }
}
