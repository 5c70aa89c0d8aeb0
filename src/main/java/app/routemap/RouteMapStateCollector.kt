/*
 * Feeds the view model's view mode state to StateHandler. Kind 0 collects directly and suspends
 * while collection lasts. Any other kind reruns kind 0 each time the fragment reaches STARTED and
 * cancels it when the fragment drops below STARTED.
 */
package app.routemap

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.sync.StateHandler
import nu.veldezo.event_core.feature.route.RouteMapFragment

class RouteMapStateCollector(val fragment: RouteMapFragment, val kind: Int) {
    suspend fun run() {
        val fragment = this.fragment
        when (kind) {
            0 -> {
                fragment.viewModel.viewModeState.collect(StateHandler(15, fragment))
            }

            else -> {
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { RouteMapStateCollector(fragment, 0).run() }
            }
        }
    }
}
