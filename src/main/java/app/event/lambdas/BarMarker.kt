/*
 * Draws the chart marker in a fixed order: guidelines, then a round indicator on every marked
 * column or line point, then one label for all targets. The label is centred on the mean canvas x
 * of the targets and its height is chosen from the label position. Above or around a point, it
 * uses the highest marked point. Below a point, it uses the lowest. When the label's shape is a
 * marker-cornered shape, its tick x and tick side are set just before drawing.
 */
package app.event.lambdas

import com.patrykandpatrick.vico.core.cartesian.CartesianDrawingContext
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.ColumnCartesianLayerMarkerTarget
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker.LabelPosition
import com.patrykandpatrick.vico.core.cartesian.marker.LineCartesianLayerMarkerTarget
import com.patrykandpatrick.vico.core.common.Position
import com.patrykandpatrick.vico.core.common.component.Component
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent
import com.patrykandpatrick.vico.core.common.shape.MarkerCorneredShape

/**
 * Marker that draws its label at the average x of the targets, without shifting it to fit
 * inside the layer bounds.
 */
class BarMarker(
    label: TextComponent,
    valueFormatter: DefaultCartesianMarker.ValueFormatter,
    labelPosition: LabelPosition,
    indicator: ((Int) -> Component)?,
    indicatorSizeDp: Float,
    guideline: LineComponent?,
) : DefaultCartesianMarker(label, valueFormatter, labelPosition, indicator, indicatorSizeDp, guideline) {

    /**
     * Guidelines go first so that the indicators and the label are painted over them.
     */
    override fun drawOverLayers(context: CartesianDrawingContext, targets: List<CartesianMarker.Target>) {
        drawGuidelines(context, targets)

        with(context) {
            // Half the indicator size, in pixels, is passed with each point, so the indicator is
            // centred on the point.
            val halfIndicatorSize = (indicatorSizeDp / 2).pixels

            // Only column and line targets get indicators here. Any other target type is skipped
            // in this loop.
            targets.forEach { target ->
                when (target) {
                    is ColumnCartesianLayerMarkerTarget -> target.columns.forEach { column ->
                        drawIndicator(context, target.canvasX, column.canvasY, column.color, halfIndicatorSize)
                    }

                    is LineCartesianLayerMarkerTarget -> target.points.forEach { point ->
                        drawIndicator(context, target.canvasX, point.canvasY, point.color, halfIndicatorSize)
                    }
                }
            }

            // One formatted string covers all targets, so several columns at once share one label.
            val labelValue = valueFormatter.format(context, targets)
            var canvasXSum = 0f
            targets.forEach { canvasXSum += it.canvasX }
            // The mean canvas x of the targets. For example, targets at 100 and 300 give a label
            // centred at 200.
            val averageCanvasX = canvasXSum / targets.size

            val availableWidth = layerBounds.width().toInt()
            // The label is measured with the full layer width as its limit. Only AroundPoint uses
            // the resulting height, to test whether the label fits above.
            val labelBounds = label.getBounds(context, labelValue, maxWidth = availableWidth)

            // Points the bubble's tick at the label centre, which is the averaged x.
            markerCorneredShape?.tickX = averageCanvasX

            // Sets three values together: the vertical side the label is drawn toward, the edge
            // that carries the tick, and the y coordinate the label is anchored at.
            val (axisPosition, tickPosition, labelCenterY) =
                when (labelPosition) {
                    // The label is anchored one tick size above the top of the layer, with the
                    // tick on its lower edge pointing down.
                    LabelPosition.Top ->
                        Triple(
                            Position.Vertical.Top,
                            MarkerCorneredShape.TickPosition.Bottom,
                            layerBounds.top - tickSizeDp.pixels,
                        )
                    // The label is anchored one tick size below the bottom of the layer, with the
                    // tick on its upper edge.
                    LabelPosition.Bottom ->
                        Triple(
                            Position.Vertical.Bottom,
                            MarkerCorneredShape.TickPosition.Top,
                            layerBounds.bottom + tickSizeDp.pixels,
                        )
                    LabelPosition.AroundPoint,
                    LabelPosition.AbovePoint -> {
                        // Canvas y grows downward, so the smallest canvasY is the highest point on
                        // screen. Any target that is not a column or line target fails here with
                        // an error.
                        val topPointY = targets.minOf { target ->
                            when (target) {
                                is ColumnCartesianLayerMarkerTarget -> target.columns.minOf { it.canvasY }
                                is LineCartesianLayerMarkerTarget -> target.points.minOf { it.canvasY }
                                else -> error("Unexpected `CartesianMarker.Target` implementation.")
                            }
                        }
                        // Around the point, the label moves below it when it would not fit above.
                        val belowTarget = labelPosition == LabelPosition.AroundPoint &&
                            topPointY - labelBounds.height() - tickSizeDp.pixels < layerBounds.top
                        // With the highest point at y = 120 and a tick of 8 px, the label is
                        // anchored at 112 and drawn upward, or at 128 and drawn downward when it
                        // goes below.
                        Triple(
                            if (belowTarget) Position.Vertical.Bottom else Position.Vertical.Top,
                            if (belowTarget) MarkerCorneredShape.TickPosition.Top
                            else MarkerCorneredShape.TickPosition.Bottom,
                            tickSizeDp.pixels * (if (belowTarget) 1 else -1) + topPointY,
                        )
                    }

                    LabelPosition.BelowPoint -> {
                        // The largest canvasY is the lowest marked point on screen, and the label
                        // hangs one tick size below it.
                        val bottomPointY = targets.maxOf { target ->
                            when (target) {
                                is ColumnCartesianLayerMarkerTarget -> target.columns.maxOf { it.canvasY }
                                is LineCartesianLayerMarkerTarget -> target.points.maxOf { it.canvasY }
                                else -> error("Unexpected `CartesianMarker.Target` implementation.")
                            }
                        }
                        Triple(
                            Position.Vertical.Bottom,
                            MarkerCorneredShape.TickPosition.Top,
                            tickSizeDp.pixels + bottomPointY,
                        )
                    }
                }

            // The tick side is set after the side is known and before drawing, so the bubble's
            // tick is on the edge that faces the point.
            markerCorneredShape?.tickPosition = tickPosition
            // The width limit is the layer width, the same limit used when measuring, so the drawn
            // label matches the measured height.
            val labelWidth = layerBounds.width().toInt()
            label.draw(
                context = context,
                text = labelValue,
                x = averageCanvasX,
                y = labelCenterY,
                verticalPosition = axisPosition,
                maxWidth = labelWidth,
            )
        }
    }
}
