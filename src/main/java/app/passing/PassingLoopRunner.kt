/*
 * Refreshes a ReplayPassingViewHolder's progress for one passing about once a second, until the
 * given scope stops being active.
 */
package app.passing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.ReplayPassing

/**
 * Handles the periodic update loop for [ReplayPassingViewHolder]
 */
class PassingLoopRunner(
    private val scope: ReplayPassingViewHolder,
    private val passing: ReplayPassing,
    private val scale: Double,
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive) {
            scope.updateProgress(passing, scale)
            // delay is cancellable, so cancellation also ends the wait.
            delay(1000L)
        }
    }
}
