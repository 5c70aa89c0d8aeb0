package startup

import android.app.Application
import com.google.android.gms.maps.MapsInitializer
import timber.log.Timber

/**
 * Start-up work queued on the background executor; kind 0 prepares the map renderer so that the
 * first map screen opens without the wait.
 */
class StartupTask(val kind: Int, val application: Application) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val result = MapsInitializer.initialize(application, MapsInitializer.Renderer.LATEST, null)
                Timber.d("Maps initialized: %d", result)
            }
        }
    }
}
