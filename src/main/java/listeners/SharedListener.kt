package listeners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * Listeners the screens share, by [kind]: 5 takes marker taps on a map whose own marker handling is
 * not set up yet and does nothing with them; 6 closes a tapped info window; 7 pads a top bar below
 * the status bar and passes the insets on.
 */
class SharedListener(private val kind: Int) :
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener,
    OnApplyWindowInsetsListener {

    /** Kind 5: the tap is consumed, so the map neither moves to the marker nor opens its info window. */
    override fun onMarkerClick(marker: Marker): Boolean = kind == 5

    override fun onInfoWindowClick(marker: Marker) {
        if (kind == 6) {
            marker.hideInfoWindow()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 7) {
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()).top
            view.updatePadding(top = top)
        }
        return insets
    }
}
