/*
 * Feeds the replay view model's replayState into a StateHandler built with 6 and the fragment.
 * collectOnStarted runs that collection again each time the fragment reaches STARTED and cancels
 * it when the fragment drops below.
 */
package app.replay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.sync.StateHandler
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment

class RaceReplayCollector(private val fragment: RaceReplayFragment) {
    suspend fun collectState() {
        fragment.replayViewModel().replayState.collect(StateHandler(6, fragment));
    }
    // Collects the replay state while the fragment is at least started
    suspend fun collectOnStarted() {
        val fragment = this.fragment
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            RaceReplayCollector(fragment).collectState()
        }
    }


}
