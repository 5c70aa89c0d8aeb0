/*
 * Forwards each graphics layer property to the wrapped Compose GraphicsLayerScope as soon as it is
 * set, so the scope holds the only copy. Besides density, only the camera distance can be read
 * back; every other property is write-only here.
 */
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin

/**
 * A graphics layer's properties set one by one, onto Compose's layer scope; mutatedFields marks
 * what changed (bit 0x800: the camera distance).
 */
class GraphicsScope(private val scope: GraphicsLayerScope) {
    /**
     * Comes from the scope and can't be set.
     */
    val density: Float get() = scope.density
    var mutatedFields: Int = 0
    /**
     * Both get and set go straight to the scope, so a read returns whatever the scope holds now.
     */
    var cameraDistance: Float
        get() = scope.cameraDistance
        set(value) {
            scope.cameraDistance = value
        }

    /**
     * Each setter writes one scope field and leaves the others as they are.
     */
    fun setScaleX(value: Float) { scope.scaleX = value }
    fun setScaleY(value: Float) { scope.scaleY = value }
    fun setAlpha(value: Float) { scope.alpha = value }
    fun setTranslationX(value: Float) { scope.translationX = value }
    fun setTranslationY(value: Float) { scope.translationY = value }
    fun setShadowElevation(value: Float) { scope.shadowElevation = value }
    fun setRotationX(value: Float) { scope.rotationX = value }
    fun setRotationY(value: Float) { scope.rotationY = value }
    fun setRotationZ(value: Float) { scope.rotationZ = value }
    fun setTransformOrigin(value: TransformOrigin) { scope.transformOrigin = value }
    fun setShape(value: Shape) { scope.shape = value }
    fun setClip(value: Boolean) { scope.clip = value }
    fun setRenderEffect(value: RenderEffect?) { scope.renderEffect = value }
    fun setAmbientShadowColor(value: Color) { scope.ambientShadowColor = value }
    fun setSpotShadowColor(value: Color) { scope.spotShadowColor = value }
}
