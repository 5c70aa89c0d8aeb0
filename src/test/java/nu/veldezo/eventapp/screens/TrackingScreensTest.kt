package nu.veldezo.eventapp.screens

import android.Manifest
import android.location.Location
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import java.io.File
import java.time.ZonedDateTime
import kotlin.coroutines.ContinuationInterceptor
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.route.RouteMapFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live tracking tab, its race info sheet and the GPS tracking it starts, on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class TrackingScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    /** Event 1 alone, its marathon with a course (start, a split at 5 km, the finish), changed by [change]; [race] is the race the map opens on. */
    private fun start(race: Long? = null, change: (MutableMap<String, Any?>, MutableMap<String, Any?>) -> Unit = { _, _ -> }): StartRun {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        @Suppress("UNCHECKED_CAST")
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap() as MutableMap<String, Any?>
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        val loops = listOf(loop(1, "Start", "start", 0.0, 52.37, 4.89), loop(2, "5 km", "split", 5000.0, 52.40, 4.95), loop(3, "Finish", "finish", 42195.0, 52.37, 4.90))
        val course = mapOf("type" to "FeatureCollection", "features" to listOf(mapOf("type" to "Feature", "properties" to emptyMap<String, Any>(),
            "geometry" to mapOf("type" to "LineString", "coordinates" to listOf(listOf(4.89, 52.37), listOf(4.95, 52.40), listOf(4.90, 52.37))))))
        val races = (seed["races"] as List<*>).map { (it as Map<*, *>).toMutableMap() as MutableMap<String, Any?> }
        val marathon = races.first { it["id"] == 11.0 }.apply { this["route"] = course; this["timelines"] = loops }
        seed["races"] = races
        change(seed, marathon)
        // The event and race seen on an earlier start: the map opens with that race.
        val app = RuntimeEnvironment.getApplication()
        race?.let { app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putLong("selected_event_id", 1).putLong("last_viewed_race", it).commit() }
        return StartRun(adapter.toJson(seed)).also { run = it }.launch()
    }

    private fun loop(id: Long, name: String, type: String, distance: Double, latitude: Double, longitude: Double) =
        mapOf("id" to id, "name" to name, "type" to type, "distance" to distance, "latitude" to latitude, "longitude" to longitude)

    private fun StartRun.navHost() = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    private fun StartRun.map() = navHost().childFragmentManager.fragments.filterIsInstance<TrackingMapFragment>().single()

    private fun StartRun.sheet() = navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    private fun StartRun.openTrackingTab(): TrackingMapFragment {
        activity.findViewById<View>(R.id.live_tracking_fragment).performClick()
        settle()
        return map()
    }

    /**
     * Anna runs the marathon with GPS and is followed; with the tracking tab open, a ping for her at 52.39, 4.93 is
     * posted to the server.
     */
    private fun startWithAnnasPingPosted(): Pair<StartRun, TrackingMapFragment> {
        val run = start(race = 11) { seed, marathon ->
            // Anna runs the marathon with GPS (the server sends her race along); her passings are in the seed.
            seed["participants"] = (seed["participants"] as List<*>).map { it as Map<*, *> }.map {
                if (it["id"] == 101.0) it + mapOf("pincode" to "1234", "state" to "during", "finish_time" to null, "gps_enabled" to true, "race" to marathon - "event_id") else it
            }
        }
        run.follow(101, "1234")
        val map = run.openTrackingTab()
        // The app reads the followed participant's pings and listens for new ones on the realtime socket.
        run.settle { run.server!!.requests.any { it.startsWith("GET") && "rest/v1/gps_pings" in it } }
        val ping = "{\"participant_id\": 101, \"user_id\": \"runner\", \"latitude\": 52.39, \"longitude\": 4.93, \"speed\": 3.1, " +
            "\"timestamp\": \"${ZonedDateTime.now().toOffsetDateTime()}\"}"
        OkHttpClient().newCall(Request.Builder().url(run.server!!.url + "gps/pings").post(ping.toRequestBody("application/json".toMediaType())).build()).execute().close()
        return run to map
    }

    /** Taps the toolbar action [id] of the map, as its icon in the toolbar. */
    private fun StartRun.clickAction(id: Int) {
        map().binding.toolbar.menu.performIdentifierAction(id, 0)
        settle()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the clickable row under [root] that shows [text]. */
    private fun StartRun.clickRow(root: View, text: String) {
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

    /**
     * The participants' cards over the map (Compose): their texts' nodes, after Compose's frame callback (which a main
     * looper reset after an earlier test can leave unposted) and a layout.
     */
    private fun TrackingMapFragment.cardNodes(): List<SemanticsNode> {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        (dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher) as Choreographer.FrameCallback)
            .doFrame(System.nanoTime())
        val root = binding.listCompose.getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        return nodes(root.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsProperties.Text) != null }
    }

    private fun TrackingMapFragment.cardTexts() = cardNodes().flatMap { n -> n.config[SemanticsProperties.Text].map { it.text } }

    /** Follows participant [id] with its pin code, as the pin code screen does. */
    private fun StartRun.follow(id: Long, pin: String) {
        navHost().navController.navigate(R.id.followPinCodeFragment, bundleOf("participantId" to id))
        settle()
        pin.forEach { activity.window.decorView.findViewWithTag<View>("digit$it").performClick() }
        settle { "FollowPinCodeFragment" !in fragments() }
    }

    @Test
    fun trackingTabShowsTheChosenRaceItsCourseAndTheFollowedParticipant() {
        val run = start()
        run.follow(102, "4321")
        val map = run.openTrackingTab()
        // No race was chosen before: it is chosen from the toolbar's race list.
        run.clickAction(R.id.item_race_small)
        run.settle { texts(run.sheet()).any { it.startsWith("Marathon · ") } }
        run.clickRow(run.sheet(), texts(run.sheet()).first { it.startsWith("Marathon · ") })
        // The followed participant's finish time, the finished race's banner and its name on the course item.
        run.settle { "2:58:40" in run.texts() }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("2:58:40", "Finished", "This race is not live")))
        assertEquals("Marathon", map.binding.toolbar.menu.findItem(R.id.course).title)
        assertFalse(map.binding.findParticipantsButton.isShown)
        // Its card over the map: initials, how it is followed, name and start number; a tap selects it and opens its status, the share of the race covered.
        run.settle { "Bram Claes" in map.cardTexts() }
        assertTrue(map.cardTexts().toString(), map.cardTexts().containsAll(listOf("BC", "Timing", "Bram Claes", "#2")))
        var card = map.cardNodes().first { "Bram Claes" in it.config[SemanticsProperties.Text].map { t -> t.text } }
        while (card.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent!!
        card.config[SemanticsActions.OnClick].action!!()
        run.settle { map.cardTexts().any { it.startsWith("100% of ") } }
        assertTrue(map.cardTexts().toString(), map.cardTexts().any { it.startsWith("100% of ") })
        assertEquals(102L, map.trackingViewModel.selectedParticipantId.value)
        // The route button shows the course.
        map.binding.routeButton.performClick()
        run.settle()
        assertEquals(R.drawable.ic_route_on, shadowOf(map.binding.routeButton.drawable).createdFromResId)
        // Leaving the map for another tab closes it (a crash there fails the run when it stops).
        run.activity.findViewById<View>(R.id.ranking_fragment).performClick()
        run.settle()
        assertTrue(run.fragments().toString(), "TrackingMapFragment" !in run.fragments())
    }

    @Test
    fun aPositionPingOnTheServerMovesTheFollowedParticipantOnTheMap() {
        val (run, map) = startWithAnnasPingPosted()
        run.settle { map.trackingViewModel.markers.value[101L]?.position == LatLng(52.39, 4.93) }
        assertEquals(LatLng(52.39, 4.93), map.trackingViewModel.markers.value[101L]?.position)
    }

    @Test
    fun choosingAnotherRaceTakesTheFollowedParticipantOffTheMap() {
        val (run, map) = startWithAnnasPingPosted()
        run.settle { 101L in map.trackingViewModel.markers.value }
        assertTrue(101L in map.trackingViewModel.markers.value)
        // The 10K from the toolbar's race list: Anna runs the marathon, so her marker goes.
        run.clickAction(R.id.item_race_small)
        run.settle { texts(run.sheet()).any { it.startsWith("10K · ") } }
        run.clickRow(run.sheet(), texts(run.sheet()).first { it.startsWith("10K · ") })
        run.settle { 101L !in map.trackingViewModel.markers.value }
        assertFalse(map.trackingViewModel.markers.value.toString(), 101L in map.trackingViewModel.markers.value)
    }

    @Test
    fun raceMapShowsItsRaceOnItsControls() {
        // The event shows its race map instead of the live tracking tab.
        val run = start(race = 11) { seed, _ ->
            seed["events"] = (seed["events"] as List<*>).map { (it as Map<*, *>) + ("features" to listOf("information", "rankings", "show_routes", "profile")) }
        }
        run.activity.findViewById<View>(R.id.route_fragment).performClick()
        run.settle()
        val raceMap = run.navHost().childFragmentManager.fragments.filterIsInstance<RouteMapFragment>().single()
        run.settle { raceMap.binding.bottomNav.menu.findItem(R.id.gondlaz).title == "Marathon" }
        assertEquals("Marathon", raceMap.binding.bottomNav.menu.findItem(R.id.gondlaz).title)
        // The finished race offers its second button.
        assertTrue(raceMap.binding.secondaryFab.isShown)
    }

    @Test
    fun raceInfoSheetHandsTheChosenPointOfInterestToTheMap() {
        val run = start(race = 11)
        val map = run.openTrackingTab()
        // Nobody of the race is followed yet: the map offers to find participants.
        assertTrue(map.binding.findParticipantsButton.isShown)
        run.clickAction(R.id.item_race_info_small)
        run.settle { "Refreshments" in texts(run.sheet()) }
        assertTrue(texts(run.sheet()).toString(), texts(run.sheet()).containsAll(listOf("Refreshments", "First aid")))
        // A group opens to its points; the point chosen closes the sheet and shows on the map.
        run.clickRow(run.sheet(), "Refreshments")
        run.settle { "Water point Harbour" in texts(run.sheet()) }
        run.clickRow(run.sheet(), "Water point Harbour")
        run.settle { "JalnoRexBottomSheetFragment" !in run.fragments() }
        assertTrue(run.fragments().toString(), "JalnoRexBottomSheetFragment" !in run.fragments())
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Water point Harbour", "Refreshments")))
        assertEquals("Water point Harbour", map.trackingViewModel.selectedPoi.value?.name)
    }

    @Test
    fun linkedRunnerStartsGpsTrackingFromTheMapAndItsPassingsReachTheServer() {
        // Anna runs the marathon, started an hour ago; her start number links her to this device's profile.
        val started = ZonedDateTime.now().minusHours(1).withNano(0)
        val run = start(race = 11) { seed, marathon ->
            // This phone's profile carries her name (starting tracking returns to the home tab, which shows it).
            RuntimeEnvironment.getApplication().getSharedPreferences("should_backup_preferences", 0).edit().putString("unique_identifier", "runner-phone").commit()
            seed["profiles"] = mapOf("device:runner-phone" to mapOf("id" to 0, "first_name" to "Anna", "last_name" to "Berg", "email" to null, "country" to "nl",
                "gender" to "female", "date_of_birth" to null, "avatar_url" to null, "is_private" to false, "newsletter" to false))
            seed["events"] = (seed["events"] as List<*>).map { it as Map<*, *> }.map { it + ("features" to (it["features"] as List<*>) + "gps_tracking") }
            marathon["state"] = "during"
            marathon["start"] = started.toString()
            seed["participants"] = (seed["participants"] as List<*>).map { it as Map<*, *> }.map {
                if (it["id"] == 101.0) it + mapOf("state" to "before", "start" to started.toString(), "finish_time" to null, "gps_enabled" to true, "pincode" to "1234") else it
            }
        }
        // On the map she links her start number (as the profile's start number row does); her participant is stored by nothing else.
        run.openTrackingTab()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        run.navHost().navController.navigate(R.id.action_open_connect_start_number)
        run.settle()
        val sheet = run.navHost().childFragmentManager.fragments.last().requireView()
        sheet.findViewById<TextView>(R.id.edit_start_number).text = "1"
        sheet.findViewById<View>(R.id.button_profile).performClick()
        run.settle()
        val map = run.map()
        run.settle { map.binding.actionButton.isShown }
        assertTrue("${map.mapViewModel.trackingState.value}", map.binding.actionButton.isShown)
        map.binding.actionButton.performClick()
        run.settle { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        assertEquals(GpsTrackingService::class.java.name, intent.component!!.className)
        // On the course at the 5 km split, the service records the passing and sends it.
        val service = Robolectric.buildService(GpsTrackingService::class.java, intent).create().startCommand(0, 1).get()
        service.lastLocationCallback.onLocationResult(LocationResult.create(listOf(Location("gps").apply { latitude = 52.40; longitude = 4.95 })))
        run.settle { run.server!!.requests.any { it.startsWith("POST") && it.endsWith("gps/passings") } }
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.startsWith("POST") && it.endsWith("gps/passings") })
    }
}
