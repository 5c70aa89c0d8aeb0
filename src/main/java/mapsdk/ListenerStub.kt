package mapsdk

import android.os.Binder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * A map listener that can travel as a binder, declared under [descriptor]; [kind] picks what it
 * does: 4 is the info-window click that closes the tapped marker's info window.
 */
class ListenerStub(descriptor: String, private val kind: Int) : Binder(), GoogleMap.OnInfoWindowClickListener {

    init {
        attachInterface(null, descriptor)
    }

    override fun onInfoWindowClick(marker: Marker) {
        when (kind) {
            4 -> marker.hideInfoWindow()
        }
    }
}
