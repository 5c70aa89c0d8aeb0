/*
 * Strategy 0 collects the combined overview and profile flow into an OverviewCollector. Any other
 * strategy sets loading, awaits the events request and then clears loading.
 */
package app.mireria

import app.datastore.TimetableViewHolder
import app.flow.OverviewCollector
import app.helpers.safeApiCall
import app.helpers.unwrapResource

internal class OverviewRefreshBlock(
    private val viewModel: OverviewViewModel,
    private val strategy: Int,
) {
    suspend operator fun invoke() {
        when (strategy) {
            0 -> viewModel.overviewFlow.collect(OverviewCollector(12, viewModel))
            else -> {
                viewModel.beforeRefresh()
                safeApiCall(TimetableViewHolder(viewModel.eventRepository, null, 3)).unwrapResource()
                viewModel.afterRefresh()
            }
        }
    }
}
