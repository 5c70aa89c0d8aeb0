/*
 * Lets one fragment-bound object serve three Android callbacks: the location permission result,
 * map marker clicks and window insets. Marker clicks rely on the event tagged on each marker when
 * it was drawn, and on the fragment's selectedMarker to restore the previous marker's look.
 */
package eventlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.google.android.gms.maps.model.Marker
import dependency.SelectEventAction
import location.LocationUtils
import mapcamera.CameraUpdates
import maps.MarkerClickListener
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import utils.navigateWithin

class FilterMapListener(val fragment: EventsFilterMapFragment) :
    ActivityResultCallback<Map<String, Boolean>>, OnApplyWindowInsetsListener, MarkerClickListener {

    /**
     * The permission map is ignored; permission is checked again directly, and the location layer
     * is enabled only when a map exists.
     */
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (LocationUtils.checkLocationPermission(fragment.requireContext(), false)) {
            val googleMap = fragment.googleMap
            if (LocationUtils.checkLocationPermission(fragment.requireContext(), false) && googleMap != null) {
                googleMap.setMyLocationEnabled(true)
            }
        }
    }

    /**
     * Markers without an Event tag are ignored.
     */
    override fun onMarkerClick(marker: Marker) {
        (marker.tag as? Event)?.let { event ->

            fragment.selectedMarker?.let { (previousMarker, previousEvent) ->
                fragment.addEventMarker(
                    marker = previousMarker, event = previousEvent, isSelected = false
                )
            }

            // The previous selection is redrawn as unselected first, so only one marker appears
            // selected.
            fragment.addEventMarker(
                marker = marker,
                event = event,
                isSelected = true,
            )

            fragment.googleMap?.animateCamera(
                CameraUpdates.centerOn(marker.position)
            )

            // Navigation uses the clicked event's id through the fragment's nav args.
            fragment.navArgs.value.navigateWithin(SelectEventAction(event.id))
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)

        // The row's top margin is the system top inset plus the status bar padding dimension.
        fragment.binding.row.apply {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin =
                    systemInsets.top + fragment.resources.getDimensionPixelSize(R.dimen.status_bar_padding)
            }
        }

        fragment.binding.searchBar.apply {
            (titleText as TextView).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The search bar title gets only the raw top inset, with no extra padding.
                topMargin = systemInsets.top
            }
        }

        // Insets are returned unchanged, so views below still receive them.
        return insets
    }
}
