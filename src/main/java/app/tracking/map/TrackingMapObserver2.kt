/*
 * Reacts to LiveData values for the tracking map and ignores null in both kinds. Kind 0 takes a
 * Race, loads its icon into the map and the raceIcon view, and sets the state banner. Any other
 * kind takes a String and uses it as the title of the course menu item.
 */
package app.tracking.map

import androidx.lifecycle.Observer
import eventui.PoiIconFactory
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

internal class TrackingMapObserver2(val fragment: TrackingMapFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                if (o != null) {
                    val race= o as Race
                    val context = fragment.requireContext()
                    PoiIconFactory.loadInto(
                        context,
                        fragment.googleMap,
                        race.iconUrl,
                        race.iconColor(),
                        fragment.binding.raceIcon,
                        null,
                        976
                    )
                    // 0 and 8 are View.VISIBLE and View.GONE, so the banner shows for every race
                    // state other than DURING.
                    fragment.binding.raceStateBanner.visibility= if(race.state!= RaceState.DURING) 0 else  8
                }
            }
            else -> {
                if (o != null) {
                    val title = o as String
                    fragment.binding.toolbar.menu.findItem(R.id.course)
                        .setTitle(title)
                }
            }
        }
    }
}
