package nu.veldezo.eventapp.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A participant's sheet, following participants and the home tab of a linked participant, on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class ParticipantScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    /** The app started on event 1 (its welcome seen before), the seed changed by [edit]. */
    private fun start(edit: (MutableMap<Any?, Any?>) -> Unit = {}): StartRun {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        edit(seed)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putString("welcome_shown", "1").commit()
        return StartRun(adapter.toJson(seed)).also { run = it }.launch()
    }

    private fun StartRun.navHost() = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    private fun StartRun.navController(): NavController = navHost().navController

    private fun StartRun.sheet(): View = navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeTabShowsWithALinkedStartNumber() {
        val run = start()
        run.navController().navigate(R.id.action_open_connect_start_number)
        run.settle()
        run.sheet().findViewById<TextView>(R.id.edit_start_number).text = "1"
        run.sheet().findViewById<View>(R.id.button_profile).performClick()
        run.settle { "ProfileStartNumberBottomSheetFragment" !in run.fragments() }
        run.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.information_fragment
        // The anonymous profile (no first name) heads the home tab's strip as "You".
        val you = run.activity.getString(R.string.timeline_strip_you)
        run.settle { you in run.texts() }
        assertTrue(run.texts().toString(), you in run.texts())
    }
}
