/*
 * Draw callback that paints a circle in a fixed color, reading both animated offsets on each call
 * so every draw uses their current values.
 */
package app.ui.compose

import animation.AnimatedValue
import drawing.CanvasScope
import kotlin.jvm.functions.Function1 as Func1
import runtime.CountryItemBinding

class LineDrawLambda(
    @JvmField val color: Long,
    startOffset: AnimatedValue,
    endOffset: AnimatedValue
) : Func1<Any?, Any?> {
    @JvmField
    val startOffset: CountryItemBinding = startOffset

    @JvmField
    val endOffset: CountryItemBinding = endOffset

    override fun invoke(scope: Any?): Any? {
        val canvas = scope as CanvasScope
        // Both values must be Numbers, and each is converted to Float before drawing.
        val floatValue = (startOffset.value as Number).toFloat()
        val floatValue2 = (endOffset.value as Number).toFloat()
        CanvasScope.drawCircle(canvas, color, floatValue, 0L, floatValue2, null, 116)
        return Unit
    }
}
