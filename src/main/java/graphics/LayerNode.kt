package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin

/** The properties a graphics layer node applies to its layer. */
class LayerNode(
    var scaleX: Float = 1f,
    var scaleY: Float = 1f,
    var alpha: Float = 1f,
    var shadowElevation: Float = 0f,
    var rotationZ: Float = 0f,
    var cameraDistance: Float = 8f,
    var transformOrigin: TransformOrigin = TransformOrigin.Center,
    var shape: Shape = RectangleShape,
    var clip: Boolean = false,
    var ambientShadowColor: Color = DefaultShadowColor,
    var spotShadowColor: Color = DefaultShadowColor,
)

/** A shadow's layer: elevation (b), shape (c), clip (d), ambient (e) and spot (f) shadow colours. */
class ShadowLayer(
    @JvmField val b: Float,
    @JvmField val c: Shape,
    @JvmField val d: Boolean,
    val e: Color,
    val f: Color,
)
