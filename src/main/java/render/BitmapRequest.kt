package render

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import canvas.CanvasHolder

/** One draw pass of a node: the content draw scope its drawing goes to. */
class BitmapRequest(val scope: ContentDrawScope) {
    /** The frame this pass draws into. */
    fun drawContext(): DrawFrame = DrawFrame(scope)

    /** Draws the node's own content. */
    fun drawContent() = scope.drawContent()
}

/**
 * The drawing state of a pass: b holds the scope the frame belongs to, r() reads the frame's size
 * (to restore it later), o() reaches its canvas.
 */
class DrawFrame(val scope: DrawScope) {
    @JvmField
    val b: CanvasHolder = CanvasHolder(LayerTarget(scope))

    fun r(): Size = scope.drawContext.size

    fun o(): FrameCanvas = FrameCanvas(scope.drawContext.canvas)

    /** Puts the frame back to the size saved by r() and undoes the last save of its canvas. */
    fun restore(saved: Size) {
        scope.drawContext.canvas.restore()
        scope.drawContext.size = saved
    }
}

/** A frame's canvas: g() saves its state. */
class FrameCanvas(val canvas: Canvas) {
    fun g() = canvas.save()
}

/** Draws graphics layers into a scope: o() gives the drawer, u(layer, flags) draws a layer. */
class LayerTarget(val scope: DrawScope) {
    fun o(): LayerTarget = this

    fun u(layer: GraphicsLayer, flags: Int) {
        with(scope) { drawLayer(layer) }
    }
}
