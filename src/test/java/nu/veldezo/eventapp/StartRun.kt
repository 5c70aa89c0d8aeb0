package nu.veldezo.eventapp

import event.state.EventState
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.time.Duration
import nu.veldezo.event_core.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin
import standin.StandInServer

/**
 * Starts the app as the launcher does: the launch intent the package manager gives for the app
 * (SplashActivity, from the manifest), with an optional link and extras, then the activity that
 * one starts. The stand-in server serves the app's hosts unless [serverDown].
 */
class StartRun(
    private val seed: String? = null,
    private val serverDown: Boolean = false,
) {
    var server: StandInServer? = null
        private set

    lateinit var activity: Activity
        private set

    private var controller: ActivityController<Activity>? = null

    /** The first exception the app left uncaught (a device would stop the app there); [stop] fails with it. */
    private var crash: Throwable? = null

    fun launch(link: String? = null, extras: Map<String, String> = emptyMap()): StartRun {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        server = if (serverDown) null else (if (seed != null) StandInServer(seed) else StandInServer()).start()
        // A closed port on this machine stands for a server that is down.
        System.setProperty("racehub.server", server?.url ?: "http://127.0.0.1:9/")
        System.setProperty("racehub.realtime", server?.realtimeUrl ?: "http://127.0.0.1:9/")

        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        if (link != null) {
            launch.action = Intent.ACTION_VIEW
            launch.data = Uri.parse(link)
        }
        extras.forEach { (key, value) -> launch.putExtra(key, value) }

        val splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        controller = Robolectric.buildActivity(activityClass(next), next).setup().visible()
        activity = controller!!.get()
        // The first screen waits for the startup loader's replies, which a quiet screen doesn't tell.
        settle {
            val host = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host) as? NavHostFragment
            host == null || host.navController.currentDestination != null
        }
        return this
    }

    /** Runs the main looper until the screen's texts stay the same for a while (at most 15 s). */
    fun settle() {
        var last = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = texts()
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - stableSince > 1_500) {
                break
            }
            Thread.sleep(50)
        }
    }

    /**
     * Settles, then runs the main looper until [shown] holds (at most 30 s more): work off the main thread can
     * outlast a quiet screen. The looper's clock moves on with the wait, so work that a reply posts with a delay runs.
     */
    fun settle(shown: () -> Boolean) {
        settle()
        val end = System.currentTimeMillis() + 30_000
        while (!shown() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The texts the screen shows, top to bottom in view order. */
    fun texts(): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /** The fragments shown, outermost first (class names), down to the screen in the navigation host. */
    fun fragments(): List<String> {
        val found = mutableListOf<String>()
        fun walk(manager: FragmentManager) {
            manager.fragments.filter { it.isAdded && !it.isHidden }.forEach {
                found += it.javaClass.simpleName
                walk(it.childFragmentManager)
            }
        }
        (activity as? FragmentActivity)?.let { walk(it.supportFragmentManager) }
        return found
    }

    fun screenshot(file: File): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Recreates the activity as a rotation does (its view models kept), then settles. */
    fun recreate() {
        controller = controller!!.recreate()
        activity = controller!!.get()
        settle()
    }

    /** Closes the activity, stops the server and ends the app's process-wide state (the chat SDK's global Koin, the open event), as a process end would. */
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        server?.stop()
        stopKoin()
        EventState.eventHolder.value = null
        Thread.setDefaultUncaughtExceptionHandler(null)
        crash?.let { throw AssertionError("The app crashed", it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent): Class<Activity> =
        Class.forName(intent.component!!.className) as Class<Activity>
}
