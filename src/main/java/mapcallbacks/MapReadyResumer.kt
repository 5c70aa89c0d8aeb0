package mapcallbacks

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [continuation] with the map once it is ready ([kind] names the screen that waits). */
class MapReadyResumer(private val continuation: Continuation<GoogleMap>, private val kind: Int) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        continuation.resume(map)
    }
}
