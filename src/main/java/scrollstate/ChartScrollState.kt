/*
 * Holds a chart's scroll settings, fixed at construction, and its scrolled distance as a Compose
 * float state. Composables that read value recompose when it changes.
 */
package scrollstate

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import chart.AutoScrollCondition
import chart.ChartDefaults
import chart.InitialScroll

/** A chart's horizontal scroll: [value] the scrolled distance, kept across recreation. */
class ChartScrollState(
    @JvmField val scrollEnabled: Boolean,
    @JvmField val initialScroll: InitialScroll,
    @JvmField val autoScroll: InitialScroll,
    @JvmField val autoScrollCondition: AutoScrollCondition,
    @JvmField val animationSpec: AnimationSpec<Float>,
    initialValue: Float,
) {
    /**
     * This constructor takes the auto-scroll condition from ChartDefaults and starts the scrolled
     * distance at 0.
     */
    constructor(scrollEnabled: Boolean, initialScroll: InitialScroll, autoScroll: InitialScroll, animationSpec: AnimationSpec<Float>) :
        this(scrollEnabled, initialScroll, autoScroll, ChartDefaults.autoScrollCondition, animationSpec, 0f)

    /**
     * Snapshot state: each write reaches every composable that read it.
     */
    var value: Float by mutableFloatStateOf(initialValue)
}
