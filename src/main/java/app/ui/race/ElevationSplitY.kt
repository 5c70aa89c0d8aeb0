package app.ui.race

import com.patrykandpatrick.vico.core.common.data.ExtraStore

/**
 * Where a line chart's area fill splits (the level the area is drawn down to). Kind 1: the lowest of
 * [values], so an elevation profile is filled down to its lowest point; any other kind: zero.
 */
class ElevationSplitY(private val kind: Int, private val values: List<Double>) : (ExtraStore) -> Number {
    override fun invoke(extraStore: ExtraStore): Number = when (kind) {
        1 -> values.minOrNull() ?: 0.0
        else -> 0.0
    }
}
