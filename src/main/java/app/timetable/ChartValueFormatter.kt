/*
 * Formats chart text in two roles. As an axis formatter, each value becomes an elevation string;
 * as a marker formatter, the label is built from value, whose expected type depends on mode. Mode
 * 0 expects a ChartPoint and shows its icon; any other mode expects a Context and shows the marked
 * entry's distance and elevation on two lines.
 */
package app.timetable

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import app.click.ChartMarkerPoint as ChartPoint
import app.ui.helpers.AppHelpers
import app.unit.UnitFormatter
import com.patrykandpatrick.vico.core.cartesian.CartesianDrawingContext
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.Axis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.LineCartesianLayerMarkerTarget

class ChartValueFormatter(
    val mode: Int,
    val value: Any
) : DefaultCartesianMarker.ValueFormatter, CartesianValueFormatter {
    /** As an axis formatter (no value): each axis value is a height, in the user's unit. */
    constructor(mode: Int) : this(mode, Unit)

    override fun format(
        context: CartesianMeasuringContext,
        value: Double,
        verticalAxisPosition: Axis.Position.Vertical?
    ): CharSequence = UnitFormatter.formatElevation(value)

    override fun format(context: CartesianDrawingContext, targets: List<CartesianMarker.Target>): CharSequence {
        // Mode 0 shows the point's icon, any other mode the marker's distance and elevation
        when (mode) {
            0 -> {
                // A point without an icon gives an empty label.
                val icon = (value as ChartPoint).icon ?: return ""
                // ImageSpan draws the drawable at its bounds, so they are set to its intrinsic
                // size first.
                icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                // The span covers all three placeholder characters, so the icon replaces the text.
                return SpannableString("abc").apply {
                    setSpan(ImageSpan(icon, 1), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            else -> {
                val context = value as Context
                // Only the first target's first point is used.
                val target = targets[0] as LineCartesianLayerMarkerTarget
                val entry = target.points[0].entry
                val formatDistance = AppHelpers.formatDistance(entry.x, context, false, 2)
                val elevationText = UnitFormatter.formatElevation(entry.y)
                val text = "$formatDistance\n$elevationText"
                // The span over the whole text adds room below each of the two lines.
                return SpannableString(text).apply {
                    setSpan(
                        ExtraDescentSpan(),
                        0,
                        text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }
}
