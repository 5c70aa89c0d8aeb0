package nu.veldezo.eventapp.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.squareup.moshi.Moshi
import java.io.File
import nu.veldezo.event_core.R
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowInstrumentation

/** The information tab's blocks, shortcuts and sheets, each opened as the app opens it, on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class InfoScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    /** The app started on event 1 of the seed, changed by [change]; its welcome closed, as a user closes it. */
    private fun start(change: (MutableMap<String, Any?>) -> Unit = {}): StartRun {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        @Suppress("UNCHECKED_CAST")
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap() as MutableMap<String, Any?>
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        change(seed)
        val run = StartRun(adapter.toJson(seed)).also { run = it }.launch()
        run.activity.findViewById<View>(R.id.close_button)?.performClick()
        run.settle()
        return run
    }

    @Suppress("UNCHECKED_CAST")
    private fun MutableMap<String, Any?>.timeline() = ((this["timelines"] as Map<String, Any?>)["1"] as MutableMap<String, Any?>)

    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The texts shown: the screen's, then those of the sheets over it, Compose texts included. */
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

    private fun StartRun.shows(vararg texts: String): Boolean = shown().let { shown -> texts.all { t -> shown.any { t in it } } }

    /** Waits until the screen shows each of [texts], then checks that it does. */
    private fun StartRun.assertShows(vararg texts: String) {
        settle { shows(*texts) }
        val shown = shown()
        texts.forEach { assertTrue("$it not in $shown (${fragments()})", shown.any { s -> it in s }) }
    }

    @Test
    fun informationTabShowsItsHeaderBlocks() {
        val run = start { seed ->
            seed.timeline()["header"] = listOf(
                mapOf("type" to "statistics", "title" to "In numbers", "items" to listOf(mapOf("value" to "6", "label" to "Runners"))),
                mapOf("type" to "button", "text" to "Follow the race", "action" to "live_tracking"),
            )
        }
        run.assertShows("In numbers", "Runners", "Follow the race")
    }
}
