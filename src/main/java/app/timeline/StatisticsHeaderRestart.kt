/*
 * Recomposes StatisticsHeader with the values captured at its last composition.
 */
package app.timeline

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import runtime.ComposableHelpers

/** Restarts StatisticsHeader with the arguments it was composed with. */
class StatisticsHeaderRestart(
    private val modifier: Modifier?,
    private val statistics: TimelineHeaderComponent.Statistics,
    private val isLastStatistics: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        StatisticsHeader(modifier, statistics, isLastStatistics, composer, ComposableHelpers.updateChangedFlags(changed or 1))
}
