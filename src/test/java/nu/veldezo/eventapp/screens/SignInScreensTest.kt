/*
 * Runs the app's sign-in, sign-up, log-out, password and profile-setup screens under Robolectric
 * and checks what each one leaves behind: toasts, the stored login state, the texts and fragments
 * on screen, and the requests the run's server received. Each test launches a StartRun, then moves
 * through the app by navigation ids, clicks and typed text. The helper extensions call settle
 * after each click, so the work a click starts has finished before anything is asserted.
 * Activities the app starts outside its own host are built separately with Robolectric, and their
 * results are handed back to the app's activity. The launched run is kept in a field so that the
 * @After method can stop it, whichever launcher created it.
 */
package nu.veldezo.eventapp.screens

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthManager
import app.repository.ProfileRepository
import compare.singletonComponent
import nu.veldezo.event_core.data.model.ProfileRole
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
    /**
     * Set by start and onEvent. It stays null when a test fails before launching, which is why
     * stop uses a safe call.
     */
    private var run: StartRun? = null

    @After
    fun stop() {
        // JUnit runs this after every test, passing or failing, so no run outlives its test.
        run?.stop()
    }

    /**
     * also stores the run before launch is called, so a launch that throws still leaves a run for
     * stop to end.
     */
    private fun start(): StartRun = StartRun().also { run = it }.launch()

    /**
     * Looks up the host fragment by its container id. The cast fails if the activity is not a
     * FragmentActivity or no NavHostFragment sits in nav_host.
     */
    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private fun StartRun.type(id: Int, text: String) {
        // Writes into the EditText inside the input component. There is no settle here: typing
        // runs no pending work, and the click that follows does.
        activity.findViewById<nu.veldezo.shared.components.VeldezoInput>(id).editText.setText(text)
    }

    private fun StartRun.click(id: Int) {
        // settle after the click lets the navigation, requests or toasts the click started
        // complete before the caller asserts.
        activity.findViewById<android.view.View>(id).performClick()
        settle()
    }

    /** Clicks the shown view with [text] (or the clickable view holding it). */
    private fun StartRun.clickText(text: String) {
        // Searches depth-first and returns the first shown TextView whose whole text equals the
        // given text. A hidden view is skipped along with all of its children, because isShown is
        // false for them.
        fun find(view: android.view.View): android.view.View? = when {
            !view.isShown -> null
            view is android.widget.TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The error lists the texts that are shown, so a failing lookup reports what was on screen
        // instead.
        var view = find(activity.window.decorView) ?: error("No $text in ${texts()}")
        // Climbs to the nearest clickable ancestor, such as a settings row whose label is a plain
        // TextView. If no view up the chain is clickable, the cast fails at the first parent that
        // is not a View.
        while (!view.isClickable) view = view.parent as android.view.View
        view.performClick()
        settle()
    }

    private fun StartRun.signIn(password: String) {
        // Opens the login screen by navigation id rather than through the app's own buttons.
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
        // Waits until the stored login state turns true; the assertion that follows checks the
        // same state.
        run.settle { app.storage.Local.isLoggedIn() }
        assertTrue(app.storage.Local.isLoggedIn())
        // A null latest toast means no toast was shown, so no error message appeared.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val run = start()
        run.signIn("wrong-password")
        // Waits for any toast; the next line checks that its text is the error for wrong
        // credentials.
        run.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The email or password is incorrect", ShadowToast.getTextOfLatestToast())
        assertTrue(!app.storage.Local.isLoggedIn())
    }

    /**
     * Walks the views the same way clickText does, but collects every shown, non-blank text from
     * any root, such as a sheet's view or another activity's decor view.
     */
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
        // Opens the start-number sheet as a navigation destination in the host.
        run.navController().navigate(R.id.action_open_connect_start_number)
        run.settle()
        // The sheet is the last fragment the host's child manager added, which is the destination
        // just opened.
        val sheet = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()
        // Passing the collected texts as the message prints them if the assertion fails.
        assertTrue(textsOf(sheet.requireView()).toString(), "Connect your start number" in textsOf(sheet.requireView()))
        sheet.requireView().findViewById<EditText>(R.id.edit_start_number).setText("1")
        sheet.requireView().findViewById<android.view.View>(R.id.button_profile).performClick()
        // After the submit, the test waits until the sheet is removed from its fragment manager.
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
        // Next moves through the pages; on the last one Finish closes the setup
        repeat(10) { if ("Finish" !in run.texts()) run.click(R.id.button_next) }
        // On the last page the same button reads Finish; this click closes the setup.
        run.click(R.id.button_next)
        assertTrue(run.fragments().toString(), "ProfileSetupFragment" !in run.fragments())
    }

    @Test
    fun organizerSetupSharesTheProfile() {
        val run = start()
        run.navController().navigate(R.id.action_open_profile_setup)
        run.settle()
        // Choosing the organizer role sends Next to the share page instead of the start-number
        // page.
        run.click(R.id.role_organizer)
        run.click(R.id.next_button)
        assertTrue(run.texts().toString(), "Share this code so your fans can follow you." in run.texts())
        run.click(R.id.share_submit)
        // After sharing, the app is expected to land on the profile destination.
        run.settle { run.navController().currentDestination!!.id == R.id.profile_fragment }
        assertEquals(R.id.profile_fragment, run.navController().currentDestination!!.id)
    }

    @Test
    fun gpsSetupPageAsksForFineAndCoarseLocation() {
        val run = start()
        run.navController().navigate(R.id.navigation_profile_setup)
        // Opens the GPS page directly after the setup, skipping the earlier pages.
        run.navController().navigate(R.id.profileSetupGpsFragment)
        run.settle()
        // Allow asks for location, fine and coarse together as Android 12 requires
        run.click(R.id.button_action_grant)
        // Reads the last permission request the activity made. The safe calls turn "no request"
        // into null, so assertEquals then fails and shows null.
        val requested = shadowOf(run.activity).lastRequestedPermission?.requestedPermissions?.toList()
        // The list is compared in order, so fine location must be requested before coarse.
        assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), requested)
    }

    @Test
    fun onboardingCreateProfileGoesOnToPartTwo() {
        // Starts signed out on a seed with a single event.
        val run = onEvent()
        val nav = run.navController()
        // The create-profile step, its part-two action leading on to the profile tab (the graph holds no onboarding)
        val step = (nav.navigatorProvider.getNavigator<androidx.navigation.Navigator<*>>("fragment").createDestination() as androidx.navigation.fragment.FragmentNavigator.Destination).apply {
            id = android.view.View.generateViewId()
            setClassName(nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileFragment::class.java.name)
            // Maps the part-two action to the profile destination, so the fragment's navigate call
            // on that action resolves.
            putAction(R.id.action_onboarding_part_two, androidx.navigation.NavAction(R.id.profile_fragment))
        }
        // The destination is added to the current graph before navigate, which would otherwise
        // find no destination with that id.
        nav.graph.addDestination(step)
        nav.navigate(step.id)
        run.settle()
        run.click(R.id.create_profile_button)
        run.settle { nav.currentDestination!!.id == R.id.profile_fragment }
        assertEquals(R.id.profile_fragment, nav.currentDestination!!.id)
    }

    /** Fills the sign-up form of [register]: names, [email], a too short password, the date 18 years ago, the second gender and the Netherlands. */
    /** Signs Bo Lind up in the RegisterActivity the app started last and hands its result back to the app. */
    private fun StartRun.signUpBo() {
        // Takes the register intent the app started last. It must be read after the click that
        // started it, and reading it removes it from the shadow's queue.
        val signUp = shadowOf(activity).nextStartedActivity
        // setup runs the activity through create, start and resume. visible attaches its window,
        // so clicks work and isShown is true.
        val register = Robolectric.buildActivity(nu.veldezo.sportid.register.RegisterActivity::class.java, signUp).setup().visible().get()
        fillSignUp(register, "bo@example.org")
        // Replaces the padded password that fillSignUp types with one the form accepts.
        register.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.password_input).editText.setText("bo-secret")
        register.findViewById<android.view.View>(R.id.register_button).performClick()
        // A successful sign-up finishes the register activity; the test waits for that.
        settle { register.isFinishing }
        // Delivers the register activity's result code and intent to the app's activity against
        // the same intent, as if the register activity had returned.
        shadowOf(activity).receiveResult(signUp, shadowOf(register).resultCode, shadowOf(register).resultIntent)
    }

    private fun fillSignUp(register: android.app.Activity, email: String) {
        // This local type targets the register activity's views rather than run.activity.
        fun type(id: Int, text: String) = register.findViewById<nu.veldezo.shared.components.VeldezoInput>(id).editText.setText(text)
        // Clicks the anchor to open its popup, then fires the chosen item through the shadow's
        // listener.
        fun pick(id: Int, item: (android.view.Menu) -> android.view.MenuItem) {
            register.findViewById<android.view.View>(id).performClick()
            ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(item(it.menu)) }
        }
        type(R.id.first_name_input, "Bo"); type(R.id.last_name_input, "Lind"); type(R.id.email_input, email)
        // Padded with spaces: nine characters in all, five without the spaces. The sign-up test
        // expects the form to refuse it.
        type(R.id.password_input, "  abc12  ")
        register.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.date_of_birth_input).editText.performClick()
        // run!! requires a launched run, so fillSignUp only works after start or onEvent. The
        // settle lets the date dialog appear before the unnumbered next line accepts its preset
        // date, which the sign-up test expects to be 18 years before today.
        run!!.settle()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Picks the menu's second item, which the sign-up test expects to read Female.
        pick(R.id.gender_text) { it.getItem(1) }
        // Looks the item up by its title. first throws if no item reads Netherlands.
        pick(R.id.language_text) { menu -> (0 until menu.size()).map(menu::getItem).first { it.title.toString() == "Netherlands" } }
        // Both boxes are ticked here; the adult test unticks the age box afterwards.
        register.findViewById<android.widget.CheckBox>(R.id.terms_conditions_checkbox).isChecked = true
        register.findViewById<android.widget.CheckBox>(R.id.age_checkbox).isChecked = true
        run!!.settle()
    }

    @Test
    fun signUpSendsTheChoicesRefusesATakenEmailAndCloses() {
        val run = start()
        run.navController().navigate(R.id.ssoSignupFragment)
        // The sign-up destination starts the register activity, whose intent is taken right after
        // navigating.
        val register = Robolectric.buildActivity(nu.veldezo.sportid.register.RegisterActivity::class.java, shadowOf(run.activity).nextStartedActivity).setup().visible().get()
        fun type(id: Int, text: String) = register.findViewById<nu.veldezo.shared.components.VeldezoInput>(id).editText.setText(text)
        // This local click settles through the run, so work the register activity queues also
        // completes.
        fun click(id: Int) = register.findViewById<android.view.View>(id).performClick().also { run.settle() }
        fillSignUp(register, "runner@example.org")
        // The form shows the chosen date, gender and country
        assertTrue(textsOf(register.window.decorView).toString(), textsOf(register.window.decorView).containsAll(listOf("Female", "Netherlands", java.time.LocalDate.now().minusYears(18).toString())))
        click(R.id.register_button)
        // Six characters only with the spaces: the app refuses it and sends nothing
        assertTrue(textsOf(register.window.decorView).toString(), "The password needs at least 6 characters" in textsOf(register.window.decorView))
        // The server logs each request as a string; no request path ends in auth/register, so
        // nothing was sent.
        assertTrue(run.server!!.requests.none { it.endsWith("auth/register") })
        type(R.id.password_input, "bo-secret")
        click(R.id.register_button)
        // The seed's account has this email: the server refuses it and the form says so
        run.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("An account with this email address already exists", ShadowToast.getTextOfLatestToast())
        // After being refused, the register activity stays open and nobody is signed in.
        assertTrue(!register.isFinishing && !app.storage.Local.isLoggedIn())
        // A fresh email lets the third attempt pass.
        type(R.id.email_input, "bo@example.org")
        click(R.id.register_button)
        run.settle { app.storage.Local.isLoggedIn() }
        assertTrue(app.storage.Local.isLoggedIn())
        // Signed up: the screen closes with the result its callers read, back on the app's main screen
        run.settle { register.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(register).resultCode)
        // The new account has the gender and the country's code chosen
        val profile = (java.net.URL(run.server!!.url + "v1/profile").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer " + app.storage.Local.getAuthToken()!!.accessToken) }.inputStream.reader().readText()
        // The country is compared in lower case, so either case of the country code passes; the
        // gender must match exactly.
        assertTrue(profile, "\"gender\":\"female\"" in profile && "\"country\":\"nl\"" in profile.lowercase())
    }

    @Test
    fun anAdultSignsUpWithoutTheAgeBox() {
        val run = start()
        run.navController().navigate(R.id.ssoSignupFragment)
        val register = Robolectric.buildActivity(nu.veldezo.sportid.register.RegisterActivity::class.java, shadowOf(run.activity).nextStartedActivity).setup().visible().get()
        fillSignUp(register, "bo@example.org")
        // Born 18 years ago today: the age box is left unticked
        register.findViewById<android.widget.CheckBox>(R.id.age_checkbox).isChecked = false
        register.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.password_input).editText.setText("bo-secret")
        register.findViewById<android.view.View>(R.id.register_button).performClick()
        run.settle { app.storage.Local.isLoggedIn() }
        assertTrue(app.storage.Local.isLoggedIn())
    }

    @Test
    fun participantSetupSavesTheRoleAndStartNumber() {
        val run = start()
        run.navController().navigate(R.id.action_open_profile_setup)
        run.settle()
        run.click(R.id.role_participant)
        run.click(R.id.next_button)
        assertTrue(run.fragments().toString(), "ProfileSetupStartNumberFragment" in run.fragments())
        // The start number is typed into a plain EditText, not the input component.
        run.activity.findViewById<EditText>(R.id.start_number).setText("1")
        run.click(R.id.submit)
        assertTrue(run.texts().toString(), "Share your profile so friends and family can follow you during the race." in run.texts())
        run.click(R.id.share_submit)
        run.settle { run.navController().currentDestination!!.id == R.id.profile_fragment }
        // The profile the server answered with holds the role and start number chosen
        val settings = runBlocking { (RuntimeEnvironment.getApplication().singletonComponent().profileRepositoryProvider.get() as ProfileRepository).fetchLocalProfiles() }?.eventSettings
        // Comparing the role and start number as one pair shows both values when the check fails.
        assertEquals(ProfileRole.PARTICIPANT to "1", settings?.role to settings?.startNumber)
    }

    /** The device is online (the profile screens load only then). */
    private fun online() {
        // Gives the active network an internet capability. Each test calls this before launching
        // the run.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Opens the profile tab and waits for the profile the tab loads from the server (its rows start with Edit profile). */
    private fun StartRun.openProfileTab() {
        // Setting the selected item fires the bottom bar's selection handling, as a tap does.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profile_fragment
        settle { "Edit profile" in texts() }
    }

    /** Starts the app on the seed's first event (its only one), signed out. */
    private fun onEvent(): StartRun {
        // An adapter for Map reads untyped JSON, where numbers arrive as Double; that is why ids
        // go through Number.toLong.
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        // The seed file path is relative to the test's working directory.
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        // Keeps only the event with id 1. The seed's other events are dropped, and if none has id
        // 1 the list ends up empty.
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == 1L }
        // The run is launched with the filtered seed as JSON and stored for stop.
        return StartRun(adapter.toJson(seed)).also { run = it }.launch()
    }

    /** Starts the app on the seed's first event and signs in with the seed's account through the app's sign-in. */
    private fun signedInOnEvent(): StartRun = onEvent().also { runBlocking { AuthManager.login("runner@example.org", "secret123") } }

    /** Signed out, the profile tab shows the signed-out profile with its log in button. */
    private fun StartRun.openSignedOutProfileTab() {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profile_fragment
        // Signed out, the profile tab is ready once its Log in text shows.
        settle { "Log in" in texts() }
    }

    @Test
    fun expiredSignInIsRefreshedForTheProfileTab() {
        online()
        val run = signedInOnEvent()
        // Expiring the server's access tokens forces the profile tab's load to go through a token
        // refresh.
        run.server!!.expireAccessTokens()
        run.openProfileTab()
        // A request ending in token/refresh shows that the refresh happened before the profile was
        // shown.
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.endsWith("token/refresh") })
        assertTrue(run.texts().toString(), "Anna Berg" in run.texts())
    }

    @Test
    fun logOutOnTheProfileTabSignsOut() {
        online()
        val run = signedInOnEvent()
        run.openProfileTab()
        // The first child of the log-out list is the row that is tapped.
        run.activity.findViewById<android.view.ViewGroup>(R.id.list_profile_logout).getChildAt(0).performClick()
        run.settle { !app.storage.Local.isLoggedIn() }
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.endsWith("auth/logout") })
        assertTrue(!app.storage.Local.isLoggedIn())
        // The stored profile is gone: the tab shows the signed-out profile
        run.settle { "Log in" in run.texts() }
        assertTrue(run.texts().toString(), "Log in" in run.texts() && "Anna Berg" !in run.texts())
        // Signed in again from the tab, the user stays signed in, and Log out signs out again
        run.click(R.id.btn_login)
        run.type(R.id.email_input_view, "runner@example.org")
        run.type(R.id.password_input_view, "secret123")
        run.click(R.id.login_button_view)
        run.settle { "Anna Berg" in run.texts() }
        // Exactly one auth/logout request means signing in again did not log the user out.
        assertTrue(run.server!!.requests.toString(), app.storage.Local.isLoggedIn() && run.server!!.requests.count { it.endsWith("auth/logout") } == 1)
        run.activity.findViewById<android.view.ViewGroup>(R.id.list_profile_logout).getChildAt(0).performClick()
        run.settle { !app.storage.Local.isLoggedIn() }
        assertTrue(!app.storage.Local.isLoggedIn())
        // The signed-out settings show the anonymous profile's rows, as at a fresh signed-out start
        run.settle { "Log in" in run.texts() }
        // Settings is found by its text and clicked through its clickable row.
        run.clickText("Settings")
        run.settle { "Private account" in run.texts() }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Log in", "Newsletter", "Private account")))
    }

    @Test
    fun signedOutProfileSignsInAndShowsTheUser() {
        online()
        val run = onEvent()
        run.openSignedOutProfileTab()
        assertTrue(run.texts().toString(), "Sign up" in run.texts())
        run.click(R.id.btn_login)
        run.type(R.id.email_input_view, "runner@example.org")
        run.type(R.id.password_input_view, "secret123")
        run.click(R.id.login_button_view)
        // Signed in, the login screen closes onto the profile tab, which shows the account, and so do the settings
        run.settle { "Anna Berg" in run.texts() }
        assertEquals(R.id.profile_fragment, run.navController().currentDestination!!.id)
        assertTrue(run.texts().toString(), "Log in" !in run.texts())
        run.clickText("Settings")
        run.settle { "Edit profile" in run.texts() }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Edit profile", "Log out")) && "Log in" !in run.texts())
    }

    @Test
    fun signUpFromTheSignedOutProfileShowsTheAccount() {
        online()
        val run = onEvent()
        run.openSignedOutProfileTab()
        run.clickText("Sign up")
        run.signUpBo()
        // Signed up, the tab shows the new account, as after a sign-in
        run.settle { "Bo Lind" in run.texts() }
        assertTrue(run.texts().toString(), "Bo Lind" in run.texts() && "Log in" !in run.texts())
    }

    @Test
    fun passwordResetShowsItsAnswer() {
        online()
        val run = onEvent()
        run.openSignedOutProfileTab()
        run.click(R.id.btn_login)
        run.type(R.id.email_input_view, "runner@example.org")
        run.click(R.id.reset_password_button_view)
        run.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Check your email for a link to reset your password", ShadowToast.getTextOfLatestToast())
        run.type(R.id.email_input_view, "nobody@example.org")
        run.click(R.id.reset_password_button_view)
        // The first toast remains the latest until a new one appears, so the test waits for the
        // count to pass one.
        run.settle { ShadowToast.shownToastCount() > 1 }
        assertEquals("No account uses this email address", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signUpFromTheSettingsSendsTheValidationMail() {
        online()
        val run = onEvent()
        run.openSignedOutProfileTab()
        run.clickText("Settings")
        run.settle { "Create account" in run.texts() }
        // Signed out, the settings offer logging in (its screen declared) and creating an account
        run.clickText("Log in")
        val login = shadowOf(run.activity).nextStartedActivity
        // A non-null resolveActivity means the login activity is declared, so the intent can start
        // it; its class name is the failure message.
        assertTrue(login.component!!.className, run.activity.packageManager.resolveActivity(login, 0) != null)
        run.clickText("Create account")
        run.signUpBo()
        run.settle()
        // The validation screen of the new account's address sends the mail
        assertTrue(run.texts().toString(), "bo@example.org" in run.texts())
        run.click(R.id.submit_button)
        run.settle { run.server!!.requests.any { it.endsWith("auth/email/resend") } }
        // Requests are logged with method and path, so the whole line must match.
        assertTrue(run.server!!.requests.toString(), "POST /v2/auth/email/resend" in run.server!!.requests)
    }

    @Test
    fun logInFromTheSettingsGoesBackToTheStartScreen() {
        // Touch mode: the information tab's sheet handle takes no focus (its tooltip asks for frames without end)
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        online()
        val run = onEvent()
        run.openSignedOutProfileTab()
        run.clickText("Settings")
        run.settle { "Create account" in run.texts() }
        run.clickText("Log in")
        val login = shadowOf(run.activity).nextStartedActivity
        // The login activity is built from the intent the settings row started.
        val screen = Robolectric.buildActivity(nu.veldezo.sportid.login.LoginActivity::class.java, login).setup().visible().get()
        screen.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.email_input_view).editText.setText("runner@example.org")
        screen.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.password_input_view).editText.setText("secret123")
        screen.findViewById<android.view.View>(R.id.login_button_view).performClick()
        run.settle { screen.isFinishing }
        // The login result goes back to the app's activity against that same intent.
        shadowOf(run.activity).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Signed in, the app goes back to its start screen (the information tab); the welcome shown at the start stays closed
        run.settle { run.navController().currentDestination!!.id == R.id.information_fragment }
        // Only the host and the timeline fragment may remain, so no welcome or login fragment is
        // left open.
        assertTrue(run.fragments().toString(), app.storage.Local.isLoggedIn() && run.fragments() == listOf("NavHostFragment", "TimelineFragment"))
    }

    @Test
    fun startNumberRowOpensItsSheetOnTheFirstTap() {
        online()
        val run = signedInOnEvent()
        run.openProfileTab()
        // A single click on the row must open the sheet; no second tap follows.
        run.clickText("Start number")
        assertTrue(run.fragments().toString(), "ProfileStartNumberBottomSheetFragment" in run.fragments())
    }

    @Test
    fun changePasswordActivityChangesThePassword() {
        val run = signedInOnEvent()
        // Built without an intent. The sign-in done by signedInOnEvent is the account whose
        // password is changed.
        val screen = Robolectric.buildActivity(nu.veldezo.sportid.password.change.ChangePasswordActivity::class.java).setup().visible().get()
        screen.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.current_password_input_view).editText.setText("secret123")
        screen.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.new_password_input_view).editText.setText("secret456")
        screen.findViewById<android.view.View>(R.id.reset_password_button_view).performClick()
        run.settle { screen.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
        // A sign-in with the new password returning non-null shows that the server took the
        // change.
        assertTrue(runBlocking { AuthManager.login("runner@example.org", "secret456") } != null)
    }

    @Test
    fun startNumberInfoSheetExplainsTheStartNumber() {
        val run = start()
        run.navController().navigate(R.id.startNumberInfoBottomSheetFragment)
        run.settle()
        // The info sheet is the last fragment in the host's child manager.
        val sheet = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()
        // Checked by prefix, so later sentences in the text do not affect the test.
        assertTrue(textsOf(sheet.requireView()).toString(), textsOf(sheet.requireView()).any { it.startsWith("Your start number is the number on your race bib.") })
    }
}
