package graphics

import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * A graphics layer made by the composition's graphics context and held while remembered (what
 * rememberGraphicsLayer keeps): released when the composition forgets it.
 */
class GraphicsLayerHolder(private val graphicsContext: GraphicsContext) : RememberObserver {
    val graphicsLayer: GraphicsLayer = graphicsContext.createGraphicsLayer()

    override fun onRemembered() {}

    override fun onForgotten() = graphicsContext.releaseGraphicsLayer(graphicsLayer)

    override fun onAbandoned() = graphicsContext.releaseGraphicsLayer(graphicsLayer)
}
