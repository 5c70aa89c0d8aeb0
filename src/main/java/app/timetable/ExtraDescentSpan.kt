/*
 * Adds 10 pixels of descent to each line it covers, spacing the marker label's two lines apart.
 */
package app.timetable

import android.graphics.Paint
import android.text.style.LineHeightSpan

class ExtraDescentSpan : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spacing: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        // Adds extra space below each line
        fm.descent += 10
    }
}
