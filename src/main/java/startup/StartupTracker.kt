package startup

import android.os.SystemClock
import timber.log.Timber

/** Measures how long the main screen takes from its creation until the first data version arrives. */
class StartupTracker {
    private val startedAt = SystemClock.elapsedRealtime()
    private var reported = false

    fun onLatestVersion(version: Long?) {
        if (version == null || reported) return
        reported = true
        Timber.d("Startup took %d ms (data version %d)", SystemClock.elapsedRealtime() - startedAt, version)
    }
}
