package drawing

import androidx.compose.ui.graphics.layer.GraphicsLayer
import render.BitmapRequest

/**
 * Draws a node's content; a caller routes the drawing through [layer] when the encoder is attached
 * and the layer enabled.
 */
class BitmapEncoder(private val onDraw: (BitmapRequest) -> Unit = { it.drawContent() }) {
    var layer: GraphicsLayer? = null
    var attached: Boolean = false
    var layerEnabled: Boolean = true

    fun draw(request: BitmapRequest) = onDraw(request)
}
