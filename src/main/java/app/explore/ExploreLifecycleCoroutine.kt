package app.explore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import callbacks.FragmentCollector
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.explore.ExploreFragment

/**
 * Mode 0 collects the state directly; every other mode wraps that collection in repeatOnLifecycle.
 */
class ExploreLifecycleCoroutine(
    private val fragment: ExploreFragment,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit = when (mode) {
        0 -> runStateCollection()
        else -> runLifecycleCollection()
    }

    // Collects the view model's state until the coroutine is cancelled.
    private suspend fun runStateCollection(): Nothing {
        fragment.viewModel.exploreState.collect(FragmentCollector(14, fragment))
    }

    // Restarts the state collection each time the fragment reaches STARTED.
    private suspend fun runLifecycleCollection() {
        // Each time the fragment reaches STARTED, a new mode-0 instance starts collecting, and it
        // is cancelled when the fragment falls below STARTED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ExploreLifecycleCoroutine(fragment, 0))
    }
}
