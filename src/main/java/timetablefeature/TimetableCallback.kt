package timetablefeature

import androidx.core.view.isVisible
import app.timetable.TimetableFragmentCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.feature.timetable.TimetableFragment

/**
 * The timetable screen's one-argument callbacks, by [kind]:
 * 0 binds the follow-location button (shown with live tracking): a tap opens the race's live map;
 * 1 releases the binding's views when the fragment's view is destroyed (the map controller, the map
 *   and the list's adapter);
 * 2 moves the map's camera to a tapped marker's position;
 * 4 shows the loading overlay over the map while the timetable loads;
 * 5 shows the timetable's rows in the list.
 */
class TimetableCallback(private val fragment: TimetableFragment, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> TimetableFragmentCallback(fragment, 0).invoke(p1)
            1 -> {
                fragment.mapController = null
                TimetableFragmentCallback(fragment, 1).invoke(p1)
            }
            2 -> fragment.map?.animateCamera(CameraUpdateFactory.newLatLng(p1 as LatLng))
            4 -> fragment.binding.overlay.isVisible = p1 == true
            else -> TimetableFragmentCallback(fragment, 5).invoke(p1)
        }
        return Unit
    }
}
