/*
 * Renders one row of a lazy list in one of two shapes chosen by variant. Variant 0 draws a
 * clickable ranking name, and any other value draws a date chip. The caller passes the whole list
 * and an index, and each row is compared with the current selection to decide how it looks.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import runtime.color
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Ranking

class CompareItemLambda(
    private val variant: Int,
    private val items: List<Any>,
    private val onSelected: (Any) -> Unit,
    private val selected: Any?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> {
                // Variant 0 needs every item to be a Ranking. The highlight compares selected with
                // ranking.id, but a click hands onSelected the whole Ranking, so the caller must
                // keep the id itself.
                val ranking = items[index] as Ranking
                val color =
                    if (selected != null && selected == ranking.id) androidx.compose.ui.graphics.Color(h1.u.e.toULong()) else LocalAppColors.current.textInactive
                Text(
                    text = ranking.name,
                    modifier = Modifier
                        .clickable {
                            onSelected(ranking)
                        }
                        .padding(16.dp),
                    color = color,
                    fontWeight = J1.s_2.i,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
            }

            else -> {
                val time = items[index] as ZonedDateTime
                // Here selected must be a non-null ZonedDateTime or the cast throws. Only the day
                // of the month is compared, so 3 March and 3 April both count as selected.
                val isSelected = (selected as ZonedDateTime).dayOfMonth == time.dayOfMonth
                DateChip(time, isSelected, {
                    onSelected(time)
                })
            }
        }
    }
}
