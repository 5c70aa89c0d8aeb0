package nu.veldezo.eventapp

import android.content.pm.ProviderInfo
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import event.state.EventState
import org.koin.core.context.stopKoin

/**
 * The app as the platform starts it: Android creates the manifest's content providers (App Startup's
 * InitializationProvider with the libraries' initializers) before Application.onCreate, which
 * Robolectric leaves out unless asked; this does that step, then the app's own onCreate. Each start
 * is a new process on a device, while Robolectric runs them in one JVM: the process-wide Koin and
 * Firebase apps, the selected event, its features and androidx's shared view model factory (which keeps its first
 * Application) of an earlier start are cleared first.
 */
class StartApplication : EventApplication() {
    override fun onCreate() {
        stopKoin()
        FirebaseApp.getApps(this).forEach { it.delete() }
        EventState.eventHolder.value = null
        config.EventConfig.enabledFeatures.clear()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        InitializationProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.androidx-startup" })
        super.onCreate()
    }
}
