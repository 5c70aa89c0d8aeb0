/*
 * Draws the legend of a compared graph as one horizontal row whose entries sit 12 dp apart. Each
 * entry is a small coloured dot beside the participant's full name in white.
 */
package f9

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.list.model.CompareRow
import nu.veldezo.event_core.data.model.UnitDistance
import runtime.emit

/** Compose helpers the lowered code reaches under this name. */
object e_2 {
    /** The legend of a graph's lines: each compared participant's colour and name. */
    @JvmStatic
    fun H(modifier: Modifier, unit: UnitDistance, legend: List<*>, composer: Composer, changed: Int) = composer.emit {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Items that are not CompareRow are skipped, so a mixed list draws only its matching
            // rows and an empty list draws an empty row.
            legend.filterIsInstance<CompareRow>().forEach { row ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // An 8 dp circle filled with the row's own colour, matching that participant's
                    // line.
                    Box(Modifier.size(8.dp).background(Color(row.color), CircleShape))
                    Text(row.participant.fullName(), color = Color.White)
                }
            }
        }
    }
}
