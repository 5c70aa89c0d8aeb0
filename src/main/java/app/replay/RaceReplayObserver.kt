package app.replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as M_2
import androidx.lifecycle.Observer
import app.maps.MapHandle
import values.ValueHandler
import app.registry.SharedRegistry
import eventui.PoiIconFactory
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment

/**
 * One observer type serves four roles picked by kind. Target and payload are cast to match the
 * kind, so a mismatched pair throws ClassCastException on the first change.
 */
class RaceReplayObserver(private val kind: Int, private val target: Any?, private val payload: Any?) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Kinds 2 and above are one-shot: they forward one value and unregister, so later
        // emissions never reach the target.
        when (kind) {
            0 -> {
                val fragment = target as RaceReplayFragment
                val race = value as Race?
                if (race != null) {
                    SharedRegistry.log("REPLAY || Race observer called")
                    // A null race is ignored. The route is drawn first, then the controller gets
                    // the same map and its markers are cleared with an empty list.
                    // This version of the replay screen has no cover over its map, so no overlay is passed.
                    PoiIconFactory.drawOnMap(fragment.requireContext(), payload as MapHandle, race.route, race.points(), null, null)
                    val viewModel = fragment.getViewModel()
                    viewModel.mapController.map = payload as MapHandle
                    viewModel.mapController.update(emptyList())
                }

            }
            1 -> {
                val fullScreenFragment = target as RaceReplayFullScreenFragment
                val race = value as Race?
                if (race != null) {
                    // Same steps as kind 0, but no overlay is passed.
                    PoiIconFactory.drawOnMap(fullScreenFragment.requireContext(), payload as MapHandle, race.route, race.points(), null, null)
                    val viewModel = fullScreenFragment.getViewModel()
                    viewModel.mapController.map = payload as MapHandle
                    viewModel.mapController.update(emptyList())
                }

            }
            2 -> {
                // Handles the value once, then stops observing
                (target as ValueHandler).invoke(value)
                (payload as M_2<*>).removeObserver(this)
            }
            else -> {
                (target as Observer<Any?>).onChanged(value)
                (payload as LiveData<*>).removeObserver(this)
            }
        }
    }
}

/** The race's timing points, drawn as markers along its route. */
private fun Race.points(): List<TimingLoop> = mapMarkers
