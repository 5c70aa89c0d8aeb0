/*
 * Strategy 1 restarts the uiState collection (strategy 0) each time the fragment's view lifecycle
 * reaches STARTED. Any other value does the same for the loading collection (strategy 2). Each
 * collection feeds its own OverviewItemsCollector.
 */
package app.mireria

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

internal class OverviewLaunchBlock(
    private val fragment: MireRiaFragment,
    private val strategy: Int,
) {
    suspend operator fun invoke() {
        when (strategy) {
            0 -> fragment.viewModel.uiState.collect(OverviewItemsCollector(fragment = fragment, strategy = 0))
            1 -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { OverviewLaunchBlock(fragment, 0)() }
            2 -> fragment.viewModel.loading.collect(OverviewItemsCollector(fragment = fragment, strategy = 1))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { OverviewLaunchBlock(fragment, 2)() }
        }
    }
}
