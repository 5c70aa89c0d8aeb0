package nu.veldezo.eventapp

import android.content.pm.ProviderInfo
import androidx.startup.InitializationProvider

/**
 * The app as the platform starts it: Android creates the manifest's content providers (App Startup's
 * InitializationProvider with the libraries' initializers) before Application.onCreate, which
 * Robolectric leaves out unless asked; this does that step, then the app's own onCreate.
 */
class StartApplication : EventApplication() {
    override fun onCreate() {
        InitializationProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.androidx-startup" })
        super.onCreate()
    }
}
