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
import org.robolectric.shadows.ShadowLog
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
        activity.findViewById<android.view.View>(id).let { it as? EditText ?: (it as nu.veldezo.shared.components.VeldezoInput).editText }.setText(text)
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
        ShadowLog.stream = System.out
        val run = start()
        run.signIn("secret123")
        println("TEXTS " + run.texts() + " " + run.fragments() + " " + run.server!!.requests)
    }

    @Test
    fun wrongPasswordIsRefused() {
        val run = start()
        run.signIn("wrong-password")
        println("TEXTS " + run.texts() + " " + run.fragments() + " " + ShadowToast.getTextOfLatestToast())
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
    fun signedInProfile() {
        val run = start()
        run.signIn("secret123")
        run.navController().navigate(R.id.profile_fragment)
        run.settle()
        println("TEXTS profile " + run.texts() + " " + run.fragments() + " " + run.server!!.requests)
    }

    @Test
    fun registerNewUser() {
        ShadowLog.stream = System.out
        val run = start()
        run.navController().navigate(R.id.ssoSignupFragment)
        run.settle()
        val next = org.robolectric.Shadows.shadowOf(run.activity).nextStartedActivity
        println("TEXTS next $next")
        val register = org.robolectric.Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().visible().get()
        run.settle()
        println("TEXTS register " + textsOf(register.window.decorView))
        fun type(id: Int, text: String) = (register.findViewById<android.view.View>(id) as nu.veldezo.shared.components.VeldezoInput).editText.setText(text)
        type(R.id.first_name_input, "Bo"); type(R.id.last_name_input, "Lind"); type(R.id.email_input, "bo@example.org"); type(R.id.password_input, "bo-secret")
        register.findViewById<android.view.View>(R.id.date_of_birth_input).performClick()
        run.settle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        register.findViewById<android.widget.CheckBox>(R.id.terms_conditions_checkbox).isChecked = true
        register.findViewById<android.widget.CheckBox>(R.id.age_checkbox).isChecked = true
        register.findViewById<android.view.View>(R.id.register_button).performClick()
        run.settle()
        println("TEXTS registered " + textsOf(register.window.decorView) + " " + run.server!!.requests + " finishing=" + register.isFinishing + " toast=" + ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startNumberSheet() {
        ShadowLog.stream = System.out
        val run = start()
        run.signIn("secret123")
        run.navController().navigate(R.id.action_open_connect_start_number)
        run.settle()
        val sheet = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()
        println("TEXTS sheet $sheet " + textsOf(sheet.requireView()))
        sheet.requireView().findViewById<EditText>(R.id.edit_start_number).setText("101")
        sheet.requireView().findViewById<android.view.View>(R.id.button_profile).performClick()
        run.settle()
        println("TEXTS sheet after " + sheet.isAdded + " " + run.server!!.requests + " " + run.fragments())
    }

    @Test
    fun profileSetupPager() {
        ShadowLog.stream = System.out
        val run = start()
        run.navController().navigate(R.id.navigation_profile_setup)
        run.settle()
        println("TEXTS setup " + run.texts() + " " + run.fragments())
        run.click(R.id.button_next)
        println("TEXTS setup next " + run.texts() + " " + run.fragments())
    }

    @Test
    fun profileSetupSteps() {
        ShadowLog.stream = System.out
        val run = start()
        run.navController().navigate(R.id.action_open_profile_setup)
        run.settle()
        println("TEXTS role " + run.texts() + " " + run.fragments())
        run.click(R.id.role_participant)
        run.click(R.id.next_button)
        println("TEXTS role next " + run.texts() + " " + run.fragments())
    }
}
