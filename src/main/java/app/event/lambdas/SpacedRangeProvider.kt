/*
 * Places horizontal-axis labels at seven fixed x values computed from the chart ranges rather than
 * from the visible range or the label width. The measuring, height and drawing calls all use the
 * same evenlySpacedValues list, so the space reserved for labels matches what is drawn. Only the
 * start margin depends on the tick thickness, and the end margin is zero.
 */
package app.event.lambdas

import com.patrykandpatrick.vico.core.cartesian.CartesianDrawingContext
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartRanges
import com.patrykandpatrick.vico.core.cartesian.layer.CartesianLayerDimensions

/**
 * Horizontal axis item placer that always puts seven evenly spaced labels on the x range,
 * starting at its minimum, with a step of a seventh of the range.
 */
class SpacedRangeProvider : HorizontalAxis.ItemPlacer {

    /**
     * The tick thickness minus the layer's unscalable start padding, floored at zero. For example,
     * thickness 2 and padding 0 give 2, while thickness 2 and padding 5 give 0.
     */
    override fun getStartLayerMargin(
        context: CartesianMeasuringContext,
        layerDimensions: CartesianLayerDimensions,
        tickThickness: Float,
        maxLabelWidth: Float
    ): Float = (tickThickness - layerDimensions.unscalableStartPadding).coerceAtLeast(0f)

    /**
     * The same seven values are used to measure label width, ignoring fullXRange.
     */
    override fun getWidthMeasurementLabelValues(
        context: CartesianMeasuringContext,
        layerDimensions: CartesianLayerDimensions,
        fullXRange: ClosedFloatingPointRange<Double>
    ): List<Double> {
        return evenlySpacedValues(context.ranges)
    }

    /**
     * The first label is always minX, because the xStep term is multiplied by zero.
     */
    override fun getFirstLabelValue(context: CartesianMeasuringContext, maxLabelWidth: Float): Double {
        val start = context.ranges.minX
        return context.ranges.xStep * 0 + start
    }

    override fun getLastLabelValue(context: CartesianMeasuringContext, maxLabelWidth: Float): Double? = null

    /**
     * Neither the visible range nor the label width changes the result, so panning does not move
     * the labels.
     */
    override fun getLabelValues(
        context: CartesianDrawingContext,
        visibleXRange: ClosedFloatingPointRange<Double>,
        fullXRange: ClosedFloatingPointRange<Double>,
        maxLabelWidth: Float
    ): List<Double> {
        return evenlySpacedValues(context.ranges)
    }

    override fun getLineValues(
        context: CartesianDrawingContext,
        visibleXRange: ClosedFloatingPointRange<Double>,
        fullXRange: ClosedFloatingPointRange<Double>,
        maxLabelWidth: Float
    ): List<Double>? = null

    /**
     * No extra space is reserved after the last value.
     */
    override fun getEndLayerMargin(
        context: CartesianMeasuringContext,
        layerDimensions: CartesianLayerDimensions,
        tickThickness: Float,
        maxLabelWidth: Float
    ): Float = 0f

    /**
     * Label heights are measured over the same seven values as are drawn.
     */
    override fun getHeightMeasurementLabelValues(
        context: CartesianMeasuringContext,
        layerDimensions: CartesianLayerDimensions,
        fullXRange: ClosedFloatingPointRange<Double>,
        maxLabelWidth: Float
    ): List<Double> {
        return evenlySpacedValues(context.ranges)
    }

    override fun getShiftExtremeLines(context: CartesianDrawingContext): Boolean = true

    companion object {
        /** The minimum x and the next six values, each a seventh of the x range apart. */
        fun evenlySpacedValues(ranges: CartesianChartRanges): List<Double> {
            return buildList {
                add(ranges.minX)
                // The range is split into sevenths but only six steps are added, so maxX itself is
                // never a label. For example, minX 0 and maxX 70 give 0, 10, 20, 30, 40, 50 and
                // 60. A zero-width range gives seven copies of minX.
                val step = (ranges.maxX - ranges.minX) / 7
                repeat(6) { add((it + 1) * step + ranges.minX) }
            }
        }
    }
}
