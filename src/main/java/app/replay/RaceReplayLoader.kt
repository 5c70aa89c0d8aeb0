/*
 * The kind picks which flow is collected into a ReplaySplitCollector. Kind 0 collects replayState,
 * 1 collects playbackState, and any other value collects markerData combined with filterState
 * through FlowCombiner(1), with the collectors tagged 0, 1 and 2.
 */
package app.replay

import app.flow.FlowCombiner
import kotlinx.coroutines.flow.combine

class RaceReplayLoader(private val kind: Int, private val viewModel: ReplayViewModel) {
    suspend fun run() {
        when (kind) {
            0 -> {
                viewModel.replayState.collect(ReplaySplitCollector(viewModel, 0));
            }
            1 -> {
                viewModel.playbackState.collect(ReplaySplitCollector(viewModel, 1));
            }
            else -> {
                combine(viewModel.markerData, viewModel.filterState, FlowCombiner(1)).collect(ReplaySplitCollector(viewModel, 2));
            }
        }
    }
}
