/*
 * Holds float values together with a weight. interpolate takes the new values as given and derives
 * the weight through N1.a, and equality covers both fields.
 */
package app.chart

import app.extras.SeriesState
import com.google.android.gms.internal.measurement.N1
import java.util.ArrayList

class ValueSeries(
  val values: ArrayList<Float>,
  val weight: Float,
) : SeriesState(values) {

    override fun interpolate(
      newValues: ArrayList<Float>,
      other: SeriesState?,
      t: Float,
    ): SeriesState {
        // A null other counts as weight 0; a non-null other of any other SeriesState type throws
        // ClassCastException here.
        val otherWeight = (other as ValueSeries?)?.weight ?: 0f
        return ValueSeries(newValues, N1.a(weight, otherWeight, t, otherWeight))
    }

    override fun equals(other: Any?): Boolean =
      this === other || other is ValueSeries && values == other.values && weight == other.weight

    override fun hashCode(): Int = values.hashCode() * 31 + weight.hashCode()
}
