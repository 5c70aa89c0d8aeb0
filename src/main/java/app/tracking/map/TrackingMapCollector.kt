/*
 * Runs one collection job chosen by kind: kinds 0, 1, 3 and 5 collect a view-model flow into a
 * TrackingMapObserver. Kinds 2, 4 and any other kind run kinds 1, 3 and 5 inside repeatOnLifecycle
 * on the view lifecycle. That call restarts collection each time the view reaches RESUMED, or
 * STARTED for the default kind, and cancels it when the view drops below that state.
 */
package app.tracking.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

internal class TrackingMapCollector(
    val fragment: TrackingMapFragment,
    val kind: Int,
) : SuspendFunction {
    override suspend fun run() {
        when (kind) {
            0 -> fragment.trackingViewModel.participantState.collect(TrackingMapObserver(fragment, 0))
            1 -> fragment.trackingViewModel.introShownFlow.collect(TrackingMapObserver(fragment, 1))
            2 -> fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                TrackingMapCollector(fragment, 1).run()
            }

            // Observer kinds do not match collector kinds: collector 3 uses observer 2, and
            // collector 5 uses observer 3.
            3 -> fragment.trackingViewModel.followStateLive.collect(TrackingMapObserver(fragment, 2))
            4 -> fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                TrackingMapCollector(fragment, 3).run()
            }

            5 -> fragment.trackingViewModel.highlightStateLive.collect(TrackingMapObserver(fragment, 3))
            else -> fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                TrackingMapCollector(fragment, 5).run()
            }
        }
    }
}
