package app.replay

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.ui.helpers.AppHelpers
import app.prefs.AppPreferences
import java.text.DecimalFormat

class ReplayAxisFormatter(
    private val kind: Int,
    private val data: Any?
) : Ab.w_2 {
    override fun a(context: yb.h_2, value: Double): CharSequence {
        return when (kind) {
            0 -> {
                val seriesData = data as ArrayList<*>
                // The index is truncated. An index equal to the list size marks the finish and 0
                // the start. Any other index n formats entry n-1 divided by 1000 with at most one
                // decimal, e.g. 12345 -> "12.3".
                if (value.toInt() == seriesData.size) {
                    "🏁"
                } else if (value.toInt() == 0) {
                    "_"
                } else {
                    val number = seriesData[value.toInt() - 1] as Number
                    DecimalFormat("0.#").format(number.toDouble() / 1000.0)
                }
            }
            else -> {
                val androidCtx = data as Context
                // The unit follows the current preference and is looked up again on every call.
                val unitStr = androidCtx.getString(AppPreferences.distanceUnit.unitResId)
                // At this value the label shows the distance unit in grey instead of a number
                if (value == context.e().b()) {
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
