/*
 * Observes map-related values with two modes, chosen only by which public constructor is called.
 * Calling (fragment, map) gives kind 0, and calling (map, fragment) gives kind 1. Kind 1 receives
 * a Boolean and installs a ReplayInsetsListener on the map when it is true, or clears it when it
 * is false. Kind 0 receives a participant id. It moves the map to that participant's marker when
 * one exists with a position, then shows the selected event after the passings list lays out.
 */
package app.listeners

import app.replay3.MarkerKey
import app.view.afterLayout
import com.google.android.gms.maps.model.Marker
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment

class ReplayMapObserver private constructor(
    private val kind: Int,
    private val map: e9.d_2,
    private val fragment: RaceReplayFullScreenFragment,
) : (Any?) -> Unit {

    constructor(
        fragment: RaceReplayFullScreenFragment,
        map: e9.d_2,
    ) : this(
        0,
        map,
        fragment
    )

    constructor(
        map: e9.d_2,
        fragment: RaceReplayFullScreenFragment,
    ) : this(
        1,
        map,
        fragment
    )

    override fun invoke(value: Any?) {

        when (kind) {

            1 -> {
                when (value as Boolean?) {
                    true -> map.p(ReplayInsetsListener(fragment))
                    false -> map.p(null)
                    // A null value throws instead of being ignored.
                    null -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {

                // The value must be a non-null Long, and null throws here.
                val participantId = value as Long

                val marker = fragment.playbackViewModel.markerLayer.markers[MarkerKey(participantId)] as Marker?

                marker?.position?.let { pinnedPosition ->
                    map.d(f9.e_2.p0(pinnedPosition))
                }

                // This runs even when no marker was found, so the event is still shown without
                // moving the map.
                fragment.binding.passingsList.afterLayout { fragment.showSelectedEvent(participantId, false) }
            }
        }
    }
}
