/*
 * Formats Vico axis labels in one of two ways chosen by kind. With kind 0, data is a list and each
 * axis value is a 1-based position in it, with start and finish markers. Otherwise, data is an
 * Android Context, and a value equal to the chart's minimum x shows the unit name from
 * AppPreferences.distanceUnit instead of a distance.
 */
package app.replay

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.ui.helpers.AppHelpers
import app.prefs.AppPreferences
import java.text.DecimalFormat
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.Axis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter

class ReplayAxisFormatter(
    private val kind: Int,
    private val data: Any?
) : CartesianValueFormatter {
    override fun format(
        context: CartesianMeasuringContext,
        value: Double,
        verticalAxisPosition: Axis.Position.Vertical?
    ): CharSequence {
        return when (kind) {
            0 -> {
                val seriesData = data as ArrayList<*>
                // The value is truncated by toInt, so 2.7 counts as 2. The size check runs before
                // the lookup, so with 3 items, 3 shows the flag while 1 and 2 read items 0 and 1.
                if (value.toInt() == seriesData.size) {
                    "🏁"
                } else if (value.toInt() == 0) {
                    "_"
                } else {
                    // A value above the list size or below 0 reaches this lookup and throws.
                    val number = seriesData[value.toInt() - 1] as Number
                    // The number is divided by 1000 and keeps at most one decimal, so 1500 gives
                    // 1.5 and 2000 gives 2.
                    DecimalFormat("0.#").format(number.toDouble() / 1000.0)
                }
            }
            else -> {
                val androidCtx = data as Context
                val unitStr = androidCtx.getString(AppPreferences.distanceUnit.unitResId)
                // At this value the label shows the distance unit in grey instead of a number
                if (value == context.ranges.minX) {
                    SpannableString(unitStr).apply {
                        setSpan(ForegroundColorSpan(Color.GRAY), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    AppHelpers.formatDistance(value, androidCtx, false, 1)
                }
            }
        }
    }
}
