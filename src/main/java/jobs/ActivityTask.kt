package jobs

import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.core.app.ActivityCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.main.MainActivity

/** The main screen's work by [kind], run as a coroutine block; 16: a location request (true: the location settings, else the permission). */
class ActivityTask(
    private val activity: MainActivity,
    private val request: Boolean?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (request == true) {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
        }
    }
}
