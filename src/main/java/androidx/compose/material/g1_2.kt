package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.color
import runtime.defaulted
import runtime.emit

/** Material's progress indicators as the lowered code calls them. */
object g1_2 {
    /** LinearProgressIndicator(progress, modifier, color, backgroundColor). */
    @JvmStatic
    fun c(progress: Float, modifier: Modifier, color: Long, backgroundColor: Long, composer: Composer, changed: Int) =
        composer.emit {
            LinearProgressIndicator(progress = progress, modifier = modifier, color = color.color(), backgroundColor = backgroundColor.color())
        }

    /**
     * CircularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap), the
     * indeterminate one; bit 2 of [default] keeps the stroke width's default, bit 3 the background's,
     * bit 4 the cap's.
     */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, strokeWidth: Float, backgroundColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) =
        composer.emit {
            val width = if (default.defaulted(2)) ProgressIndicatorDefaults.StrokeWidth else androidx.compose.ui.unit.Dp(strokeWidth)
            val background = if (default.defaulted(3)) androidx.compose.ui.graphics.Color.Transparent else backgroundColor.color()
            val cap = if (default.defaulted(4)) androidx.compose.ui.graphics.StrokeCap.Square else when (strokeCap) {
                0 -> androidx.compose.ui.graphics.StrokeCap.Butt
                1 -> androidx.compose.ui.graphics.StrokeCap.Round
                else -> androidx.compose.ui.graphics.StrokeCap.Square
            }
            CircularProgressIndicator(modifier = modifier, color = color.color(), strokeWidth = width, backgroundColor = background, strokeCap = cap)
        }
}
