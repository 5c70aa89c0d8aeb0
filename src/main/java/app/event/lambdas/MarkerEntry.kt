package app.event.lambdas

import android.graphics.RectF
import com.patrykandpatrick.vico.core.cartesian.CartesianDrawingContext
import com.patrykandpatrick.vico.core.common.component.LineComponent

/**
 * Holds either a line drawn at the x value given by [callback] (with [bounds] as a reusable
 * rectangle), or two lists together with a chart-values callback; [kind] tells which.
 */
class MarkerEntry {
    /**
     * 1 for the line constructor, 0 for the list constructor. Check it before casting line, bounds
     * or callback.
     */
    val kind: Int
    val callback: Function1<*, *>
    val line: Any
    val bounds: Any

    constructor(x: Function1<*, *>, line: LineComponent) {
        kind = 1
        callback = x
        this.line = line
        bounds = RectF()
    }

    /**
     * Both are private no-ops, so neither is ever called from outside.
     */
    private fun drawUnderLayers(context: CartesianDrawingContext) {}

    private fun drawOverLayers(context: CartesianDrawingContext) {}

    constructor(line: ArrayList<*>, bounds: ArrayList<*>, onChartValues: Function1<*, *>) {
        kind = 0
        this.line = line
        this.bounds = bounds
        callback = onChartValues
    }
}
