package maplisteners

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * The listeners of a map that only shows (the share page's map): [kind] 21 is its map click, 22
 * its marker click. Both take the tap so the map neither moves nor opens a marker's info window.
 */
class MapListeners(private val kind: Int) : GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

    override fun onMapClick(position: LatLng) {
        check(kind == 21) { "Map listener $kind is no map click" }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        check(kind == 22) { "Map listener $kind is no marker click" }
        return true
    }
}
