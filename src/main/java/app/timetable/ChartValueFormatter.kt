package app.timetable

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import app.format.DistanceFormatting
import app.list.model.ChartPoint
import app.ui.helpers.AppHelpers

/**
 * The value's type depends on mode: a ChartPoint for 0, a Context otherwise. A mismatch throws
 * ClassCastException.
 */
class ChartValueFormatter(
    val mode: Int,
    val value: Any
) : Db.d_2 {

    override fun a(drawContext: yb.g_2, targets: List<*>): CharSequence {
        // Mode 0 shows the point's icon, any other mode the marker's distance and elevation
        when (mode) {
            0 -> {
                // A point without an icon gets an empty label.
                val icon = (value as ChartPoint).icon ?: return ""
                // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic
                // size first.
                icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                // The image span covers all three placeholder characters (0 to 3), so the string
                // length must stay 3.
                return SpannableString("abc").apply {
                    setSpan(ImageSpan(icon, 1), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            else -> {
                val context = value as Context
                // Only the first target and its first entry are read. An empty list throws.
                val target = targets[0] as Db.k_2
                val entry = (target.c[0] as Db.i_2).a
                val formatDistance = AppHelpers.formatDistance(entry.a, context, false, 2, 24)
                val verticalDistance = DistanceFormatting.toElevationDistance(entry.b)
                // Two lines, distance then elevation with unit. The span below adds descent to
                // both lines.
                val text = "$formatDistance\n${verticalDistance.formattedValue()} ${verticalDistance.unit}"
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
