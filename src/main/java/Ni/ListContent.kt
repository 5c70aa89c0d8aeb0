package Ni

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import runtime.emit

/**
 * The content of a lowered list layout, chosen by [kind]. Kind 1: the timeline header's statistics,
 * each item's value over its label, in a flow row.
 */
class ListContent(private val items: List<*>, private val kind: Int) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) = composer.emit {
        for (item in items) {
            val statistic = item as TimelineHeaderComponent.Statistics.Item
            Column(Modifier.padding(end = 16.dp, bottom = 8.dp)) {
                Text(statistic.value, style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold)
                Text(statistic.label, style = MaterialTheme.typography.caption)
            }
        }
    }
}
