/*
 * Formats y with the wrapped DecimalFormat and ignores the measure context; two formatters are
 * equal exactly when their formats are equal.
 */
package app.chart

import app.measure.MeasureContext
import java.text.DecimalFormat

class DecimalFormatter(val format: DecimalFormat) : CartesianLayer
{
    override fun formatValue(context: MeasureContext, y: Double): CharSequence = format.format(y)

    override fun equals(other: Any?): Boolean =
      this === other || other is DecimalFormatter && format == other.format

    override fun hashCode(): Int = format.hashCode()
}
