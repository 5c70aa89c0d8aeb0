package nu.veldezo.event_core.feature.share_result

import com.google.android.gms.maps.UiSettings

/** The share page's map: no toolbar, compass or location button over the picture. */
fun UiSettings.applyDefaults() {
    isMapToolbarEnabled = false
    isCompassEnabled = false
    isMyLocationButtonEnabled = false
    isIndoorLevelPickerEnabled = false
}

/** Whether the map takes gestures and shows its zoom controls. */
fun UiSettings.setEnabled(enabled: Boolean) {
    setAllGesturesEnabled(enabled)
    isZoomControlsEnabled = enabled
}
