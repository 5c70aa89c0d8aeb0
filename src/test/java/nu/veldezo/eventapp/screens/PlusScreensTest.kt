package nu.veldezo.eventapp.screens

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import app.repository.ParticipantRepository
import com.squareup.moshi.Moshi
import compare.singletonComponent
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import nu.veldezo.eventapp.EventApplication
import subscribe.SubscribeDirections
import nu.veldezo.event_core.R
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
import org.robolectric.shadows.ShadowDialog

/** The paid features' screens: the subscription path an unpaid user is held at, and the compare jobs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class PlusScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The Compose nodes (merged) under [root] and in the dialogs shown, top to bottom. */
    private fun nodes(root: View): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun add(node: SemanticsNode) {
            found += node
            node.children.forEach(::add)
        }
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) add(view.semanticsOwner.rootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { walk(it.window!!.decorView) }
        return found
    }

    private fun SemanticsNode.text(): String =
        config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ")

    private fun StartRun.nodes(): List<SemanticsNode> = nodes(activity.window.decorView)

    /** The texts Compose shows. */
    private fun composeTexts(root: View): List<String> = nodes(root).map { it.text() }.filter { it.isNotBlank() }

    private fun StartRun.composeTexts(): List<String> = composeTexts(activity.window.decorView)

    /** Taps the Compose node that shows [label] and is clickable, then lets the app settle. */
    private fun StartRun.tap(label: String) {
        val node = nodes().first { it.text() == label && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /**
     * Runs the main looper with its clock going on, and Compose's main dispatcher, so Compose draws its frames;
     * Compose lays out (lazy lists' new items too) when it draws, which Robolectric doesn't, so it lays out here.
     */
    private fun StartRun.frames() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            wakeComposeDispatcher()
            layOutCompose(activity.window.decorView)
            Thread.sleep(50)
        }
        settle()
    }

    private fun layOutCompose(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOutCompose(view.getChildAt(i))
    }

    /** Runs frames until [done] holds, at most 20 s (the server's answers come on other threads). */
    private fun StartRun.await(done: StartRun.() -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) frames()
    }

    private fun StartRun.open(id: Int) {
        navController().navigate(id)
        frames()
    }

    /** The view [id] of the dialog fragment shown last, if any. */
    private fun StartRun.sheet(id: Int): View? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().lastOrNull()?.view?.findViewById(id)

    private fun start(seed: String? = null): StartRun = StartRun(seed).also { run = it }.launch()

    /**
     * Compose's main dispatcher is kept for the whole JVM; a callback it posted can be dropped when Robolectric
     * resets the main looper after an earlier test, and then it never posts again. Runs its frame callback.
     */
    private fun wakeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        val callback = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        (callback.get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }

    /** The stand-in server's seed with only event 1, so the app opens it. */
    private fun seedWithEvent1(): String {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        return adapter.toJson(seed)
    }

    /** Paid, as Play billing reports an active subscription; only tests set it. */
    private fun setPaid() {
        (RuntimeEnvironment.getApplication() as EventApplication).purchaseHandler.subscriptionActive.value = true
    }

    @Test
    fun unpaidUserIsHeldAtTheSubscription() {
        val run = start()
        // The profile's plus tab, for a user without the subscription.
        run.open(R.id.tracxPlusSubscribeFragment)
        assertTrue(run.composeTexts().toString(), "Follow more closely" in run.composeTexts())
        // Billing answers unpaid and offers nothing to buy: the user stays on the subscription.
        run.tap("Subscribe")
        assertEquals(R.id.tracxPlusSubscribeFragment, run.navController().currentDestination!!.id)
        assertFalse("You have the paid tracking features." in run.composeTexts())
    }

    @Test
    fun learnMoreOpensFromTheSubscriptionAndClosesBackToIt() {
        val run = start()
        run.open(R.id.tracxPlusSubscribeFragment)
        run.tap("Learn more")
        assertTrue(run.fragments().toString(), "TracxPlusLearnMoreFragment" in run.fragments())
        run.tap("Close")
        assertEquals(R.id.tracxPlusSubscribeFragment, run.navController().currentDestination!!.id)
    }

    @Test
    fun learnMoresLastPageLeadsBackToTheSubscriptionItCameFrom() {
        val run = start()
        run.open(R.id.tracxPlusSubscribeFragment)
        run.tap("Learn more")
        // The next page, then the last page's button.
        run.tap("Learn more")
        run.tap("Subscribe")
        assertEquals(R.id.tracxPlusSubscribeFragment, run.navController().currentDestination!!.id)
        assertTrue(run.navController().previousBackStackEntry?.destination?.id != R.id.tracxPlusLearnMoreFragment)
    }

    @Test
    fun paidUserOpensTheTracxComparison() {
        val run = start()
        setPaid()
        run.open(R.id.compareToTracxFragment)
        assertTrue(run.fragments().toString(), "CompareToTracxFragment" in run.fragments())
    }

    @Test
    fun compareShowsTheParticipantAndOpensCompareWith() {
        val run = start(seedWithEvent1())
        // The participant detail the comparison is opened from has stored its participant.
        val repository = RuntimeEnvironment.getApplication().singletonComponent().participantRepositoryProvider.get() as ParticipantRepository
        runBlocking { repository.forceRefreshParticipant(101) }
        run.navController().navigate(R.id.compare_graph, bundleOf("participantId" to 101L, "raceId" to 11L))
        run.await { "Anna Berg" in texts() }
        assertTrue(run.texts().toString(), "Anna Berg" in run.texts())
        run.activity.findViewById<View>(R.id.runners).performClick()
        run.frames()
        assertEquals(R.id.compareWithFragment, run.navController().currentDestination!!.id)
    }

    @Test
    fun afterPurchaseTheEventComparisonListsItsParticipants() {
        val run = start()
        setPaid()
        run.open(R.id.tracxPlusSubscribeFragment)
        run.navController().navigate(SubscribeDirections(1, 11))
        run.await { "Chloe Dekker" in composeTexts() }
        assertTrue(run.composeTexts().toString(), "Chloe Dekker" in run.composeTexts())
        // Greta Hoek runs in event 2.
        assertFalse(run.composeTexts().toString(), "Greta Hoek" in run.composeTexts())
    }

    @Test
    fun eventComparisonListsItsParticipantsWhenAnotherEventHasMoreThanAPage() {
        // Event 2 has 25 more runners, listed before event 1's: more than the server's page of 20.
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        val participants = seed["participants"] as List<*>
        val greta = participants.first { ((it as Map<*, *>)["id"] as Number).toLong() == 201L } as Map<*, *>
        seed["participants"] = (1..25).map { greta + mapOf("id" to 300 + it, "last_name" to "Hoek $it", "start_number" to "${300 + it}") } + participants
        val run = StartRun(adapter.toJson(seed)).also { this.run = it }.launch()
        setPaid()
        run.open(R.id.tracxPlusSubscribeFragment)
        run.navController().navigate(SubscribeDirections(1, 11))
        run.await { "Chloe Dekker" in composeTexts() }
        assertTrue(run.composeTexts().toString(), "Chloe Dekker" in run.composeTexts())
    }

    @Test
    fun paidUserSeesTheFollowedParticipantInTheFavouritesComparison() {
        val run = start(seedWithEvent1())
        setPaid()
        run.navController().navigate(R.id.participantDetailBottomSheetFragment, bundleOf("participantId" to 101L))
        run.await { sheet(R.id.follow_button)?.isShown == true }
        run.sheet(R.id.follow_button)!!.performClick()
        run.await { sheet(R.id.follow_button)?.isShown == false }
        run.navController().popBackStack()
        run.open(R.id.compareToMyFavouritesFragment)
        run.await { "Anna Berg" in composeTexts().joinToString() }
        assertTrue(run.composeTexts().toString(), "Anna Berg" in run.composeTexts().joinToString())
    }

    @Test
    fun compareWithListsTheRaceRankingsAndTheirParticipants() {
        val run = start(seedWithEvent1())
        run.navController().navigate(R.id.compare_graph, bundleOf("participantId" to 101L, "raceId" to 11L))
        run.frames()
        run.activity.findViewById<View>(R.id.runners).performClick()
        run.await { "Marathon overall" in composeTexts() }
        run.tap("Marathon overall")
        run.await { "Chloe" in composeTexts() }
        assertTrue(run.composeTexts().toString(), "Chloe" in run.composeTexts())
    }

    @Test
    fun paidUserCanAddRunnersInTheCategoryComparison() {
        val run = start(seedWithEvent1())
        setPaid()
        // The free additions are used up: only the paid state lets the user add.
        RuntimeEnvironment.getApplication().getSharedPreferences("compare_usage", 0).edit().putInt("used_additions", 3).commit()
        run.navController().navigate(R.id.compare_graph, bundleOf("participantId" to 101L, "raceId" to 11L))
        run.navController().navigate(R.id.compareToCategoryFragment, bundleOf("selectedParticipantId" to 101L, "raceId" to 11L, "categoryId" to 1001L))
        run.await { "Chloe Dekker" in composeTexts() }
        assertTrue(run.composeTexts().toString(), "Chloe Dekker" in run.composeTexts())
        assertFalse(run.composeTexts().toString(), run.nodes().any { SemanticsProperties.Disabled in it.config })
    }
}
