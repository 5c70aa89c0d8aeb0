package Ee

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import r5.a as Painters

/** Resource helpers the lowered code reaches under this name. */
object a {
    /** painterResource(id). */
    @JvmStatic
    fun w0(composer: Composer, id: Int): Painter = Painters.J(id, 0, composer)

    /** The nearest whole number (halves round up). */
    @JvmStatic
    fun i0(value: Float): Int = java.lang.Math.round(value)
}
