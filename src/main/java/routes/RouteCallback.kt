package routes

import com.google.android.gms.maps.GoogleMap
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment

/**
 * Runs once a race's route and markers are drawn and the map has loaded. Kind 5 (the share
 * result's selfie page): the map is part of the picture to share, so it is fixed where the route
 * was fitted (no gestures move it any more).
 */
class RouteCallback(
    private val kind: Int,
    val markers: List<*>?,
    private val target: Any?,
) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        (target as ScreenSlideShareResultSelfieFragment).map?.uiSettings?.setAllGesturesEnabled(false)
    }
}
