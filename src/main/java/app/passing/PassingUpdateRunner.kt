/*
 * Calls updateProgress once for a passing; PassingLoopRunner repeats the same call.
 */
package app.passing

import nu.veldezo.event_core.data.model.ReplayPassing

/**
 * Handles a single update for [ReplayPassingViewHolder]
 */
class PassingUpdateRunner(
    private val holder: ReplayPassingViewHolder,
    private val passing: ReplayPassing,
    private val scale: Double,
) {
    suspend fun run() {
        holder.updateProgress(passing, scale)
    }
}
