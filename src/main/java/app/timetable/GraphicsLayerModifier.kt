/*
 * Shifts a graphics layer by roundness on x and by the current value of shape on y, read each time
 * the block runs.
 */
package app.timetable

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerModifier(val roundness: Float, val shape: MutableFloatState) :
    Function1<GraphicsLayerScope, Unit> {
    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.translationX = roundness
        graphicsLayer.translationY = shape.floatValue
    }
}
