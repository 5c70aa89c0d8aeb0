/*
 * Formats a Double as a label chosen by type: speed, distance or a two-digit number.
 */
package app.event.lambdas

import Ab.w_2
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.formatting.Formatters
import app.unit.UnitValueFormat
import yb.h_2

class LabelFormatter(val type: Int) : w_2 {
    override fun a(context: h_2, value: Double): CharSequence {
        return when (type) {
            // Truncates, so 37.9 gives "37 km/h".
            0 -> "${value.toInt()} km/h"

            1 -> {
                val formattedDistance = Formatters.formatDistance(value)
                // A distance equal to the value reached through the context is greyed; others get
                // the unit styling.
                if (value == context.e().d(null).a) {
                    // This label is shown in grey
                    SpannableString(formattedDistance.text).apply {
                        setSpan(ForegroundColorSpan(Color.GRAY), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    UnitValueFormat.styled(formattedDistance)
                }
            }

            else -> "%02d".format(value.toInt())
        }
    }
}
