package nu.veldezo.eventapp.screens

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import java.time.Duration
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.auth.AuthManager
import app.prefs.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The profile tab, the settings and the edit-profile pages, signed in as the app signs in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class SettingsScreensTest {
    /**
     * Set as soon as a run is built, so stop() can end it even when a later step throws; it stays
     * null when a test starts no run, and the safe call then does nothing.
     */
    private var run: StartRun? = null

    /** The device is online (the profile screens load only then). */
    @Before
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A new capabilities object carries no capability, so it gets internet added and is then
        // attached to the active network, where a capability check for internet will find it.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun stop() {
        run?.stop()
        // The default night mode is process-wide in AppCompatDelegate, so the Dark chosen by the
        // appearance test would otherwise carry into later tests on the same runtime.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Reaches the NavHostFragment under R.id.nav_host; eventFeaturesListTheirRows uses it to
     * navigate straight to the features destination by its id.
     */
    private fun StartRun.navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The stand-in server's seed with only the event of [id]. */
    private fun seedWithEvent(id: Long): String {
        // Moshi parses the JSON into plain maps and lists with every number as a Double, so ids
        // are compared through Number.toLong().
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/standin/seed.json").readText())!!.toMutableMap()
        // Only the events list is cut; users, races and the rest stay whole. With id 1, a seed
        // holding events 1 and 2 keeps just event 1, and an id not in the seed leaves an empty
        // list.
        seed["events"] = (seed["events"] as List<*>).filter { ((it as Map<*, *>)["id"] as Number).toLong() == id }
        return adapter.toJson(seed)
    }

    /** Signs in with the seed's account through the app's sign-in, then starts the app on the seed's first event. */
    private fun signedIn(seed: String = seedWithEvent(1)): StartRun {
        // The field is set before launch(), so teardown still stops the run if launch or the
        // sign-in throws.
        val run = StartRun(seed).also { run = it }
        return run.launch().also {
            // runBlocking holds the test thread until the login call returns; its result is not
            // checked here. Because it comes after launch, settle() then lets the already running
            // screens take in the new sign-in.
            runBlocking { AuthManager.login("runner@example.org", "secret123") }
            it.settle()
        }
    }

    /** Opens the profile tab and waits for the profile the tab loads from the server (its rows start with Edit profile). */
    private fun StartRun.openProfileTab() {
        // Setting the selected item runs the same selection as tapping the tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profile_fragment
        settle { "Edit profile" in texts() }
    }

    /** Saves an edit-profile page and waits until it closes on the server's answer. */
    private fun StartRun.save(page: String) {
        // The page name is matched against fragments(), so it must be the fragment's name as that
        // list gives it, as in SettingsEditProfileNameFragment.
        click("Save")
        settle { page !in fragments() }
    }

    /** Clicks the first shown view with [text] in [root] (the screen's window unless given), or the clickable view that holds it. */
    private fun StartRun.click(text: String, root: View = activity.window.decorView) {
        // Depth-first search in child order: a hidden view ends the search below it, so the first
        // shown exact match wins.
        fun find(view: android.view.View): android.view.View? {
            if (!view.isShown) return null
            if (view is android.widget.TextView && view.text.toString() == text) return view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        // When nothing matches, the error lists every shown text of the screen.
        var view = find(root) ?: error("No view with $text in ${texts()}")
        // A label inside a row is often not clickable itself, so the walk climbs to the nearest
        // clickable ancestor; it stops at the top view, whose parent is not a View, and clicks
        // that one if nothing on the way was clickable.
        while (!view.isClickable && view.parent is android.view.View) view = view.parent as android.view.View
        view.performClick()
        // Every click settles, so callers see the screen that the click opened.
        settle()
    }

    @Test
    fun profileTabShowsTheSignedInProfile() {
        val run = signedIn()
        run.openProfileTab()
        // The account's name and email, its country, its three followers and the open event, from the stand-in server
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Anna Berg", "runner@example.org", "nl", "3", "Harbour City Marathon")))
    }

    @Test
    fun editProfileShowsTheAccountAndSavesAName() {
        val run = signedIn()
        run.openProfileTab()
        run.click("Edit profile")
        assertTrue(run.texts().toString(), "runner@example.org" in run.texts())
        // The row showing the current name opens the name page.
        run.click("Anna Berg")
        run.activity.findViewById<android.widget.EditText>(R.id.first_name_input)!!.setText("Annika")
        run.save("SettingsEditProfileNameFragment")
        // Saved to the stand-in server's profile; the edit screen shows the profile it answered with
        assertTrue(run.server!!.requests.toString(), "POST /v1/events/1/profile" in run.server!!.requests)
        assertTrue(run.texts().toString(), "Annika Berg" in run.texts())
    }

    /** Opens the settings from the profile tab's row; the list is built 200 ms after the profile and settings come in. */
    private fun StartRun.openSettings() {
        openProfileTab()
        click("Settings")
        // The main looper is paused, so its clock is moved 300 ms on, past the 200 ms delay before
        // the list is built; settle() then runs what that released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        settle()
    }

    /** The switch of the settings row titled [title]. */
    private fun StartRun.switchOf(title: String): CompoundButton {
        fun find(view: View): TextView? = when {
            view is TextView && view.text.toString() == title -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The title's direct parent is taken as the row; a title that is missing or whose parent
        // is not a ViewGroup gives the error.
        val row = find(activity.window.decorView)?.parent as? ViewGroup ?: error("No row $title in ${texts()}")
        // The switch must be a direct sibling of the title; single() throws when the row holds no
        // CompoundButton or more than one. Each call looks it up again, so a list rebuilt after
        // the save still yields the current switch.
        return (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<CompoundButton>().single()
    }

    @Test
    fun settingsShowTheServersSettingsAndSaveASwitch() {
        val run = signedIn()
        run.openSettings()
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Edit profile", "Units", "General updates", "Private account")))
        // The server's profile has no event settings yet: the event's general updates are off
        assertFalse(run.switchOf("General updates").isChecked)
        run.switchOf("General updates").performClick()
        // Moves the looper clock past the delay before the save, then waits for the recorded POST.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        run.settle { "POST /v1/events/1/profile" in run.server!!.requests }
        // Saved to the server's profile of the event, and the list shows the answer
        assertTrue(run.server!!.requests.toString(), "POST /v1/events/1/profile" in run.server!!.requests)
        // Looked up anew, since the list shown is the one rebuilt from the server's answer.
        assertTrue(run.switchOf("General updates").isChecked)
    }

    @Test
    fun aboutOpensFromTheProfileTab() {
        val run = signedIn()
        run.openProfileTab()
        run.click("About")
        // The sheet's own window: the app's version, build and copyright lines
        val sheet = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().single()
        val texts = mutableListOf<String>()
        // Unlike texts(), this walk also keeps hidden and blank TextViews, and it reads the
        // dialog's own window, which the activity's view tree does not contain.
        fun walk(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(sheet.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("Version ") } && texts.any { it.startsWith("Build ") })
    }

    /**
     * Leaves the edit-profile screen shown, already settled by click().
     */
    private fun StartRun.openEditProfile() {
        openProfileTab()
        click("Edit profile")
    }

    @Test
    fun editProfileEmailPageSavesAnEmail() {
        val run = signedIn()
        run.openEditProfile()
        run.click("Email address")
        run.activity.findViewById<android.widget.EditText>(R.id.email_input)!!.setText("anna.berg@example.org")
        run.save("SettingsEditProfileEmailFragment")
        assertTrue(run.server!!.requests.toString(), "POST /v1/events/1/profile" in run.server!!.requests)
        assertTrue(run.texts().toString(), "anna.berg@example.org" in run.texts())
    }

    @Test
    fun editProfileGenderPageSavesEachGender() {
        val run = signedIn()
        run.openEditProfile()
        // The gender page closes on each save, so every round reopens it from the edit-profile
        // screen.
        for (gender in listOf("Female", "Other")) {
            run.click("Gender")
            run.click(gender)
            // Only the chosen gender shows the checked background (the profile's one loses it)
            val checked = listOf(R.id.btn_male, R.id.btn_female, R.id.btn_other).map { run.activity.findViewById<TextView>(it)!! }
            // The checked button is told apart by its GradientDrawable background. After clicking
            // Female, the list is [Female], and the button of the profile's own gender must no
            // longer have one.
            assertEquals(listOf(gender), checked.filter { it.background is GradientDrawable }.map { it.text.toString() })
            run.save("SettingsEditProfileGenderFragment")
            assertTrue(run.server!!.requests.toString(), "POST /v1/events/1/profile" in run.server!!.requests)
            assertTrue(run.texts().toString(), gender in run.texts())
        }
    }

    @Test
    fun editProfileGenderPageOpensForAnUnknownGender() {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(seedWithEvent(1))!!.toMutableMap()
        // Every user of the seed gets the gender "unknown", which matches none of the three
        // buttons.
        seed["users"] = (seed["users"] as List<*>).map { (it as Map<*, *>) + ("gender" to "unknown") }
        val run = signedIn(adapter.toJson(seed))
        run.openEditProfile()
        run.click("Gender")
        // The profile's gender is none of the choices, so none shows the checked background
        val choices = listOf(R.id.btn_male, R.id.btn_female, R.id.btn_other).map { run.activity.findViewById<TextView>(it)!! }
        assertEquals(emptyList<String>(), choices.filter { it.background is GradientDrawable }.map { it.text.toString() })
    }

    @Test
    fun editProfileNationalityPageSavesACountry() {
        val run = signedIn()
        run.openEditProfile()
        run.click("Nationality")
        assertTrue(run.texts().toString(), "Netherlands" in run.texts())
        // The country list opens in its popup window; the second row is picked
        run.activity.findViewById<View>(R.id.user_image_view)!!.performClick()
        run.settle()
        fun listIn(view: View): android.widget.AdapterView<*>? = view as? android.widget.AdapterView<*>
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
        // The window manager's last added view is the popup; listIn returns the first AdapterView
        // found depth-first inside it.
        val list = listIn(org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(run.activity.windowManager).views.last())!!
        // The second shown row; its first non-blank text is the country the save should show.
        val row = list.getChildAt(1)
        fun textIn(view: View): String? = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { textIn(group.getChildAt(it)) } }
        val country = textIn(row)!!
        // Child 1 sits at adapter position firstVisiblePosition + 1, so the click reports the same
        // row that was read.
        list.performItemClick(row, list.firstVisiblePosition + 1, 0)
        run.settle()
        run.save("SettingsEditProfileCountryFragment")
        assertTrue(run.server!!.requests.toString(), "POST /v1/events/1/profile" in run.server!!.requests)
        assertTrue(run.texts().toString(), country in run.texts() && "Netherlands" !in run.texts())
    }

    @Test
    fun editProfileRolePageStaysOpenAndSavesARole() {
        val run = signedIn()
        run.openEditProfile()
        run.click("Role")
        assertTrue(run.fragments().toString(), "SettingsEditProfileRoleFragment" in run.fragments())
        // The second toggle is the supporter
        run.activity.findViewById<View>(R.id.toggle2)!!.performClick()
        // The save is clicked and awaited here step by step, with the same effect as save().
        run.click("Save")
        run.settle { "SettingsEditProfileRoleFragment" !in run.fragments() }
        assertTrue(run.server!!.requests.toString(), "POST /v1/events/1/profile" in run.server!!.requests)
        assertTrue(run.texts().toString(), "Supporter" in run.texts())
    }

    @Test
    fun editProfileDeletesTheProfileAfterItsDialog() {
        val run = signedIn()
        run.openEditProfile()
        run.click("Delete profile")
        // The button that deletes, in the dialog's own window
        run.click("Delete", org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        run.settle { run.server!!.requests.any { it.startsWith("DELETE ") } }
        // Any DELETE counts for the wait; the check then asks for one on a path ending in
        // /profile.
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.startsWith("DELETE ") && it.endsWith("/profile") })
        // Back on the profile tab, which follows the stored profile: still signed in, it shows the profile the server starts anew, not Log in
        run.settle { "Edit profile" in run.texts() }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Anna Berg", "Edit profile", "Log out")) && "Log in" !in run.texts())
    }

    @Test
    fun unitsListTheirUnitsAndStoreTheChosenOne() {
        val run = signedIn()
        run.openSettings()
        run.click("Units")
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Speed", "Kilometres per hour", "Distance", "Miles", "Fahrenheit")))
        // Choosing a unit is stored at once in AppPreferences; no save step is involved.
        run.click("Miles")
        assertEquals(UnitDistance.MILES, AppPreferences.distanceUnit)
    }

    @Test
    fun eventFeaturesListTheirRows() {
        val run = signedIn()
        // Navigates by destination id rather than through a row of the settings list.
        run.navController().navigate(R.id.settingsFeaturesFragment)
        run.settle()
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("LiveTracking", "Rankings", "Weather", "Elevation")))
    }

    @Test
    fun editProfileDateOfBirthPageSavesADate() {
        val run = signedIn()
        run.openEditProfile()
        run.click("Date of birth")
        run.activity.findViewById<View>(R.id.user_image_view)!!.performClick()
        // The picker's month is zero-based: 12 May 1990
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // Month 4 is May in the picker's zero-based months.
        picker.updateDate(1990, 4, 12)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        run.settle()
        run.save("SettingsEditProfileDateOfBirthFragment")
        assertTrue(run.server!!.requests.toString(), "POST /v1/events/1/profile" in run.server!!.requests)
        // The edit screen shows the date as month/day/two-digit year, so 12 May 1990 reads
        // 5/12/90.
        assertTrue(run.texts().toString(), "5/12/90" in run.texts())
    }

    @Test
    fun editProfilePasswordPageRefusesAWrongOldPasswordAndSetsTheNewOne() {
        val run = signedIn()
        run.openEditProfile()
        run.click("Password")
        // Requests accumulate over the test: the wrong try leaves one user/update request, and the
        // right one brings the count to two, which is what the wait compares against.
        fun change(old: String) {
            run.activity.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.old_password)!!.editText.setText(old)
            run.activity.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.new_password)!!.editText.setText("longersecret")
            run.activity.findViewById<View>(R.id.save_button)!!.performClick()
            run.settle { run.server!!.requests.count { it.endsWith("user/update") } == (if (old == "secret123") 2 else 1) }
            // A further settle, so the page has taken in the server's answer before the checks.
            run.settle()
        }
        change("wrong-password")
        // Refused by the server: the page stays and says so at the old password
        assertTrue(run.fragments().toString(), "SettingsEditProfilePasswordFragment" in run.fragments())
        assertTrue(run.texts().toString(), "The email or password is incorrect" in run.texts())
        change("secret123")
        run.settle { "SettingsEditProfilePasswordFragment" !in run.fragments() }
        assertTrue(run.fragments().toString(), "SettingsEditProfilePasswordFragment" !in run.fragments())
        // The next sign-in takes the new password
        assertTrue(runBlocking { AuthManager.login("runner@example.org", "longersecret") } != null)
    }

    @Test
    fun appearanceShowsTheCurrentOneAndStoresDark() {
        val run = signedIn()
        run.openSettings()
        run.click("Appearance")
        assertTrue(run.texts().toString(), "System default" in run.texts())
        // Clicking the field's inner EditText opens the choice popup.
        run.activity.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.appearance)!!.editText.performClick()
        run.settle()
        // The popup's own window (the last one added); its list picks the row titled Dark
        val popup = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(run.activity.windowManager).views.last()
        fun find(view: View): TextView? = when {
            view is TextView && view.text.toString() == "Dark" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val dark = find(popup) ?: error("No Dark in the popup")
        var list: View = dark
        // Climbs from the Dark label to its list; this throws if the label has no AdapterView
        // above it.
        while (list !is android.widget.AdapterView<*>) list = list.parent as View
        list.performItemClick(dark, list.getPositionForView(dark), 0)
        run.settle()
        // -1 is the fallback, so a missing key fails the check instead of passing by chance.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPreferences.defaultPreferences.getInt("dark_mode_setting", -1))
        // The new night mode recreates the activity, which comes back on the appearance screen
        val shown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it.javaClass == run.activity.javaClass }
        assertEquals("Dark", shown.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.appearance)!!.getText())
    }

    @Test
    fun sendFeedbackOpensAMailNamingTheEnvironment() {
        val run = signedIn()
        run.openSettings()
        val list = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The last row is scrolled into view so it is bound and shown, since click() skips views
        // that are not shown.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        run.settle()
        run.click("Send feedback")
        // The dialog's header sends the report with the app's details, its button a plain request
        run.click("Report a problem", org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        // The started activity is a chooser whose EXTRA_INTENT holds the mail; nextStartedActivity
        // also removes it, so the later call gets the second mail.
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("Feedback on Race events", mail.getStringExtra(android.content.Intent.EXTRA_SUBJECT))
        // The mail body doubles as the failure message.
        assertTrue(mail.getStringExtra(android.content.Intent.EXTRA_TEXT)!!, "Environment: Production" in mail.getStringExtra(android.content.Intent.EXTRA_TEXT)!!)
        run.click("Send feedback")
        run.click("Write to us", org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        val request = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", request.dataString)
        assertEquals("Feedback on Race events", request.getStringExtra(android.content.Intent.EXTRA_SUBJECT))
    }

    @Test
    fun newsletterSwitchChangesTheNewsletter() {
        val run = signedIn()
        run.openSettings()
        assertFalse(run.switchOf("Newsletter").isChecked)
        run.switchOf("Newsletter").performClick()
        // The first advance lets the click's delayed save go out; the second, after the POST,
        // passes the 200 ms before the list is rebuilt from the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        run.settle { "POST /v1/events/1/profile" in run.server!!.requests }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        run.settle()
        // The server's answer has the event's newsletter on; the profile stays public
        assertTrue(run.switchOf("Newsletter").isChecked)
        assertFalse(run.switchOf("Private account").isChecked)
    }

    @Test
    fun logOutRowAsksFirstAndSignsOut() {
        val run = signedIn()
        run.openSettings()
        run.click("Log out")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The question is read from the dialog's message view.
        assertEquals("Do you want to log out?", dialog.findViewById<TextView>(R.id.message).text.toString())
        run.click("Yes", dialog.window!!.decorView)
        // Waits on the stored sign-in state itself rather than on anything shown.
        run.settle { !app.storage.Local.isLoggedIn() }
        assertTrue(run.server!!.requests.toString(), run.server!!.requests.any { it.endsWith("auth/logout") })
        // The log out's sync loads the device's profile, and the settings shown give the signed-out rows with it
        run.settle { run.texts().containsAll(listOf("Log in", "Private account")) }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Log in", "Newsletter", "Private account")))
        assertTrue(run.texts().toString(), "Edit profile" !in run.texts() && "Log out" !in run.texts())
    }
}
