package app.chart

import com.patrykandpatrick.vico.core.common.data.ExtraStore

/**
 * The label step of a vertical axis, for VerticalAxis.ItemPlacer.step. Kind 17 (the elevation
 * axis) has no fixed step: null lets Vico derive the step from the label height and the y range,
 * so heights from a few metres to thousands stay readable. Other kinds: a step of 1.
 */
fun AxisScale(kind: Int): (ExtraStore) -> Double? = when (kind) {
    17 -> { _ -> null }
    else -> { _ -> 1.0 }
}
