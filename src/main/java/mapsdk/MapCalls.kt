package mapsdk

import android.os.Parcel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.MapStyleOptions

// The map calls the timetable screen makes, under the names it makes them by; each is the map
// library's public call that does that work.

/** Runs [callback] once the map has finished loading. */
fun MapHandle.setOnLoadedCallback(callback: GoogleMap.OnMapLoadedCallback?) = setOnMapLoadedCallback(callback)

/** Draws the map in [style]; false when the style could not be parsed. */
fun MapHandle.setStyle(style: MapStyleOptions?): Boolean = setMapStyle(style)

/** Hands taps on the map's markers to [listener]. */
fun MapHandle.setMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) = setOnMarkerClickListener(listener)

/** The map's settings of gestures and on-map controls. */
fun MapHandle.uiSettings(): MapUiSettings = MapUiSettings(uiSettings)

/** The map's listener registrations, reached by call code. */
val MapHandle.delegate: MapDelegate
    get() = MapDelegate(this)

/**
 * Registers listeners on [map] the way the screens pass them: the listener is written into a
 * parcel as a binder, and [transact] registers it for the call code given.
 */
class MapDelegate(private val map: GoogleMap) {

    /** An empty parcel to write a listener into. */
    fun obtainParcel(): Parcel = Parcel.obtain()

    /**
     * Registers the listener written into [parcel] for [code] and recycles the parcel: 32 is the
     * info-window click listener. A listener of another kind than the code asks for is ignored.
     */
    fun transact(parcel: Parcel, code: Int) {
        try {
            parcel.setDataPosition(0)
            val listener = parcel.readStrongBinder()
            when (code) {
                INFO_WINDOW_CLICK -> (listener as? GoogleMap.OnInfoWindowClickListener)?.let { map.setOnInfoWindowClickListener(it) }
            }
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        /** The call code of the info-window click listener's registration. */
        const val INFO_WINDOW_CLICK = 32
    }
}

/** The map's gesture and control settings, switched in the groups the screens use. */
class MapUiSettings(private val settings: UiSettings) {

    /** Switches every gesture and every on-map control on or off. */
    fun setEnabled(enabled: Boolean) {
        settings.setAllGesturesEnabled(enabled)
        settings.isZoomControlsEnabled = enabled
        settings.isCompassEnabled = enabled
        settings.isMapToolbarEnabled = enabled
        settings.isMyLocationButtonEnabled = enabled
        settings.isIndoorLevelPickerEnabled = enabled
    }

    /** Lets the user move and zoom the map (rotating and tilting stay as they are). */
    fun applyGestureSettings() {
        settings.isScrollGesturesEnabled = true
        settings.isZoomGesturesEnabled = true
    }

    /** Shows the compass once the map is rotated; the other controls stay as they are. */
    fun applyControlSettings() {
        settings.isCompassEnabled = true
    }
}
