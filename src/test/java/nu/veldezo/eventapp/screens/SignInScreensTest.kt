package nu.veldezo.eventapp.screens

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import nu.veldezo.event_core.R
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Signing in, signing up and the profile setup, each opened as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class SignInScreensTest {
    private var run: StartRun? = null

    @After
    fun stop() {
        run?.stop()
    }

    private fun start(): StartRun = StartRun().also { run = it }.launch()

    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private fun StartRun.type(id: Int, text: String) {
        activity.findViewById<nu.veldezo.shared.components.VeldezoInput>(id).editText.setText(text)
    }

    private fun StartRun.click(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        settle()
    }

    private fun StartRun.signIn(password: String) {
        navController().navigate(R.id.login_fragment)
        settle()
        type(R.id.email_input_view, "runner@example.org")
        type(R.id.password_input_view, password)
        click(R.id.login_button_view)
    }

    @Test
    fun signInWithTheSeedUser() {
        val run = start()
        run.signIn("secret123")
        assertTrue(app.storage.Local.isLoggedIn())
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val run = start()
        run.signIn("wrong-password")
        assertEquals("The email or password is incorrect", ShadowToast.getTextOfLatestToast())
        assertTrue(!app.storage.Local.isLoggedIn())
    }

    private fun textsOf(view: android.view.View): List<String> = buildList {
        fun walk(v: android.view.View) {
            if (!v.isShown) return
            if (v is android.widget.TextView && v.text.isNotBlank()) add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }

    @Test
    fun startNumberSheetLinksTheParticipant() {
        val run = start()
        run.navController().navigate(R.id.action_open_connect_start_number)
        run.settle()
        val sheet = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()
        assertTrue(textsOf(sheet.requireView()).toString(), "Connect your start number" in textsOf(sheet.requireView()))
        sheet.requireView().findViewById<EditText>(R.id.edit_start_number).setText("1")
        sheet.requireView().findViewById<android.view.View>(R.id.button_profile).performClick()
        run.settle()
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun profileSetupPagerShowsItsFirstPage() {
        val run = start()
        run.navController().navigate(R.id.navigation_profile_setup)
        run.settle()
        assertTrue(run.fragments().toString(), "ProfileSetupImageFragment" in run.fragments())
        assertTrue(run.texts().toString(), "Add a profile picture" in run.texts())
    }

    @Test
    fun organizerSetupSharesTheProfile() {
        val run = start()
        run.navController().navigate(R.id.action_open_profile_setup)
        run.settle()
        run.click(R.id.role_organizer)
        run.click(R.id.next_button)
        assertTrue(run.texts().toString(), "Share this code so your fans can follow you." in run.texts())
        run.click(R.id.share_submit)
        assertEquals(R.id.profile_fragment, run.navController().currentDestination!!.id)
    }
}
