package mapcallbacks

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [continuation] once the map has finished loading ([kind] names the screen that waits). */
class MapLoadedResumer(private val continuation: Continuation<Unit>, private val kind: Int) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        continuation.resume(Unit)
    }
}
