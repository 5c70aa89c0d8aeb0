package maps

import com.google.android.gms.maps.UiSettings

/** The app maps' usual controls: gestures on, the map toolbar and zoom buttons off. */
fun UiSettings.applyDefaults() {
    setAllGesturesEnabled(true)
    isMapToolbarEnabled = false
    isZoomControlsEnabled = false
}
