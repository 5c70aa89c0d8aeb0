/*
 * Stacks a header above a subtitle inside one SubcomposeLayout, composing each twice. The first
 * pass passes Dp.Unspecified and measures natural widths with no width cap. The second pass
 * recomposes both with widths derived from the wider one: the header gets the lower bound and the
 * subtitle the upper. Distinct slot keys keep the four compositions apart, and each pass uses only
 * the first measurable, so empty content makes first() throw.
 */
package app.intro.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

@Composable
private fun HeaderSubtitleLayout(
    headerContent: @Composable (Dp) -> Unit,
    subtitleContent: @Composable (Dp) -> Unit
) {
    SubcomposeLayout { constraints ->
        // 1. Measure header and subtitle separately, without a width limit
        val headerMeasurement = subcompose("header_measure") { headerContent(Dp.Unspecified) }
            .map { it.measure(constraints.copy(maxWidth = Constraints.Infinity)) }
            .first()

        val subtitleMeasurement = subcompose("subtitle_measure") { subtitleContent(Dp.Unspecified) }
            .map { it.measure(constraints.copy(maxWidth = Constraints.Infinity)) }
            .first()

        // 2. Derive the target widths from the wider of the two
        val (minWidth, maxWidth) = if (headerMeasurement.width > subtitleMeasurement.width) {
            // Example: a 200 px header and a 150 px subtitle give 200 and 210. A 150 px header and
            // a 220 px subtitle give 200 (220 / 1.1) and 220. Equal widths take the subtitle
            // branch.
            headerMeasurement.width to (headerMeasurement.width * 1.05f).toInt()
        } else {
            (subtitleMeasurement.width / 1.1f).toInt() to subtitleMeasurement.width
        }

        // 3. Compose both again, handing each its target width
        val headerPlaceable = subcompose("header") { headerContent(minWidth.toDp()) }
            .map { it.measure(constraints) }
            .first()

        val subtitlePlaceable = subcompose("subtitle") { subtitleContent(maxWidth.toDp()) }
            .map { it.measure(constraints) }
            .first()

        // 4. Layout the measured content
        val layoutWidth = maxOf(headerPlaceable.width, subtitlePlaceable.width)
        // Width is the larger of the two and height the plain sum, and neither is clamped to the
        // incoming constraints.
        val layoutHeight = headerPlaceable.height + subtitlePlaceable.height

        layout(layoutWidth, layoutHeight) {
            var currentY = 0
            headerPlaceable.place(0, currentY)
            currentY += headerPlaceable.height
            subtitlePlaceable.place(0, currentY)
        }
    }
}
