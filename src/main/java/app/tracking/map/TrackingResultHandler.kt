/*
 * Receives a fragment result and, depending on the action code, reselects the tracking tab,
 * selects a race or focuses a poi; the result key is ignored.
 */
package app.tracking.map

import android.os.Bundle
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class TrackingResultHandler(
    private val fragment: TrackingMapFragment,
    private val action: Int
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        when (action) {
            0 -> {
                fragment.binding.bottomNavigation.setSelectedItemId(R.id.item_tracking)
            }
            1 -> {
                // A missing race id arrives as -1.
                fragment.trackingViewModel.selectRace(
                    result.getLong("key_selected_race", -1L)
                )
            }
            else -> {
                // A missing entry gives null.
                fragment.trackingViewModel.focusPoi(
                    result.get("key_selected_poi") as Poi?
                )
            }
        }
    }
}
