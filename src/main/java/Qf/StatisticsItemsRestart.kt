package Qf

import androidx.compose.runtime.Composer
import app.timeline.StatisticsItems
import runtime.ComposableHelpers

/** Restarts StatisticsItems with the arguments it was composed with. */
class StatisticsItemsRestart(private val items: List<*>, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        StatisticsItems(items, composer, ComposableHelpers.updateChangedFlags(changed or 1))
}
