package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/** Marker clicks, handed on by what the marker's tag holds; the click is always consumed. */
interface OnMarkerTagListener : GoogleMap.OnMarkerClickListener {
    fun onMarkerSelected(marker: Marker)

    override fun onMarkerClick(marker: Marker): Boolean {
        onMarkerSelected(marker)
        return true
    }
}
