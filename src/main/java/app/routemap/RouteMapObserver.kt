/*
 * Reacts to LiveData changes for the route map fragment. Kind 0 draws a received Race's route on
 * the map and sets the secondary button's visibility. Any other kind uses a received String as a
 * bottom navigation item's title. Both kinds ignore null values, and both throw ClassCastException
 * on a value of another type.
 */
package app.routemap

import android.view.View
import androidx.lifecycle.Observer
import app.theme.DependencyFactory
import eventui.PoiIconFactory
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.route.RouteMapFragment

class RouteMapObserver(val fragment: RouteMapFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                if (value != null) {
                    val race = value as Race
                    val context = fragment.requireContext()
                    PoiIconFactory.drawRaceRoute(
                        context,
                        fragment.googleMap,
                        race.route,
                        race.iconColor(),
                        fragment.binding.content,
                        DependencyFactory(12),
                        976
                    )
                    // The button is hidden only while the race is in RaceState.DURING; every other
                    // state shows it.
                    fragment.binding.secondaryFab.visibility =
                        if (race.state != RaceState.DURING) View.VISIBLE else View.GONE
                }
            }

            else -> {
                if (value != null) {
                    val title = value as String
                    fragment.binding.bottomNav.menu.findItem(R.id.gondlaz).title = title
                }
            }
        }
    }
}
