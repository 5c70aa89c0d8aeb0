package nu.veldezo.eventapp.screens

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthManager
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.R
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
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
        run.settle { app.storage.Local.isLoggedIn() }
        assertTrue(app.storage.Local.isLoggedIn())
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val run = start()
        run.signIn("wrong-password")
        run.settle { ShadowToast.getTextOfLatestToast() != null }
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
        run.settle { !sheet.isAdded }
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun profileSetupPagerShowsItsFirstPage() {
        val run = start()
        run.navController().navigate(R.id.navigation_profile_setup)
        run.settle()
        assertTrue(run.fragments().toString(), "ProfileSetupImageFragment" in run.fragments())
        assertTrue(run.texts().toString(), "Add a profile picture" in run.texts())
        // Without an event (the seed offers several) the description names the event in general words
        assertTrue(run.texts().toString(), "Let the people at the event recognise you." in run.texts())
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
        run.settle { run.navController().currentDestination!!.id == R.id.profile_fragment }
        assertEquals(R.id.profile_fragment, run.navController().currentDestination!!.id)
    }

    @Test
    fun signUpChecksThePasswordRegistersAndCloses() {
        val run = start()
        run.navController().navigate(R.id.ssoSignupFragment)
        val register = Robolectric.buildActivity(nu.veldezo.sportid.register.RegisterActivity::class.java, shadowOf(run.activity).nextStartedActivity).setup().visible().get()
        fun type(id: Int, text: String) = register.findViewById<nu.veldezo.shared.components.VeldezoInput>(id).editText.setText(text)
        fun click(id: Int) = register.findViewById<android.view.View>(id).performClick().also { run.settle() }
        type(R.id.first_name_input, "Bo"); type(R.id.last_name_input, "Lind"); type(R.id.email_input, "bo@example.org")
        type(R.id.password_input, "  abc12  ")
        register.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.date_of_birth_input).editText.performClick()
        run.settle()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        click(R.id.gender_text)
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(0)) }
        register.findViewById<android.widget.CheckBox>(R.id.terms_conditions_checkbox).isChecked = true
        register.findViewById<android.widget.CheckBox>(R.id.age_checkbox).isChecked = true
        click(R.id.register_button)
        // Six characters only with the spaces: the app refuses it and sends nothing
        assertTrue(textsOf(register.window.decorView).toString(), "The password needs at least 6 characters" in textsOf(register.window.decorView))
        assertTrue(run.server!!.requests.none { it.endsWith("auth/register") })
        type(R.id.password_input, "bo-secret")
        click(R.id.register_button)
        run.settle { app.storage.Local.isLoggedIn() }
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.endsWith("auth/register") })
        assertTrue(app.storage.Local.isLoggedIn())
        // Signed up: the screen closes with the result its callers read, back on the app's main screen
        run.settle { register.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(register).resultCode)
    }

    @Test
    fun participantSetupTakesTheStartNumber() {
        val run = start()
        run.navController().navigate(R.id.action_open_profile_setup)
        run.settle()
        run.click(R.id.role_participant)
        run.click(R.id.next_button)
        assertTrue(run.fragments().toString(), "ProfileSetupStartNumberFragment" in run.fragments())
        run.activity.findViewById<EditText>(R.id.start_number).setText("1")
        run.click(R.id.submit)
        assertTrue(run.texts().toString(), "Share your profile so friends and family can follow you during the race." in run.texts())
    }

    /** The device is online (the profile screens load only then). */
    private fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Opens the profile tab and waits for the profile the tab loads from the server (its rows start with Edit profile). */
    private fun StartRun.openProfileTab() {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profile_fragment
        settle { "Edit profile" in texts() }
    }

    /** Starts the app on the seed's first event (its only one) and signs in with the seed's account through the app's sign-in. */
    private fun signedInOnEvent(): StartRun {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        return StartRun(adapter.toJson(seed)).also { run = it }.launch().also { runBlocking { AuthManager.login("runner@example.org", "secret123") } }
    }

    @Test
    fun expiredSignInIsRefreshedForTheProfileTab() {
        online()
        val run = signedInOnEvent()
        run.server!!.expireAccessTokens()
        run.openProfileTab()
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.endsWith("token/refresh") })
        assertTrue(run.texts().toString(), "Anna Berg" in run.texts())
    }

    @Test
    fun logOutOnTheProfileTabSignsOut() {
        online()
        val run = signedInOnEvent()
        run.openProfileTab()
        run.activity.findViewById<android.view.ViewGroup>(R.id.list_profile_logout).getChildAt(0).performClick()
        run.settle { !app.storage.Local.isLoggedIn() }
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.endsWith("auth/logout") })
        assertTrue(!app.storage.Local.isLoggedIn())
    }
}
