package app.event.lambdas

import com.patrykandpatrick.vico.core.cartesian.CartesianDrawingContext
import com.patrykandpatrick.vico.core.cartesian.decoration.Decoration

/**
 * Works out where each (x, y) point of the series lands in the chart's layer bounds and reports the
 * positions whenever they change, so composables can be placed over the points.
 */
class ChartPositionDecoration(
    private val xValues: List<Double>,
    private val yValues: List<Double>,
    private val onLayout: (ChartEntryModel) -> Unit,
) : Decoration {
    private var last: ChartEntryModel? = null

    override fun drawUnderLayers(context: CartesianDrawingContext) = Unit

    override fun drawOverLayers(context: CartesianDrawingContext) {
        val bounds = context.layerBounds
        val ranges = context.ranges
        val yRange = ranges.getYRange(null)
        val xSpan = (ranges.maxX - ranges.minX).takeIf { it > 0.0 } ?: 1.0
        val ySpan = yRange.length.takeIf { it > 0.0 } ?: 1.0
        val entries = xValues.zip(yValues).map { (x, y) ->
            val px = bounds.left + ((x - ranges.minX) / xSpan * bounds.width()).toFloat() - context.scroll
            val py = bounds.bottom - ((y - yRange.minY) / ySpan * bounds.height()).toFloat()
            ChartEntry(x, y, ChartPosition(px, py))
        }
        val model = ChartEntryModel(entries)
        if (model != last) {
            last = model
            onLayout(model)
        }
    }
}
