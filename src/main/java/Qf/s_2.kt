/*
 * Adapts Foundation's Image and Material's Surface to calls that pass every parameter by position
 * plus a bitmask of defaulted ones. Each function turns a masked argument, and for some parameters
 * a null one, back into the library's own default, then runs the library call inside
 * composer.emit. Callers must pass painter, and for Surface content, on every call, since no bit
 * ever replaces them.
 */
package Qf

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import h1.n_2
import runtime.defaulted
import runtime.emit
import runtime.asLambda
import runtime.color
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Surface
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Foundation's Image as the lowered code calls it. */
object s_2 {
    /**
     * Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter); a set
     * bit in [default] keeps that parameter's default.
     */
    @JvmStatic
    fun b(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = composer.emit {
        // Bits 0 and 1 are never tested, so painter and contentDescription always pass through. A
        // null modifier, alignment or contentScale falls back to Modifier, Alignment.Center or
        // ContentScale.Fit even with its bit clear. For example, with only bit 5 set, the image
        // draws at alpha 1f whatever alpha holds.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = if (default.defaulted(2) || modifier == null) Modifier else modifier,
            alignment = if (default.defaulted(3) || alignment == null) Alignment.Center else alignment,
            contentScale = if (default.defaulted(4) || contentScale == null) ContentScale.Fit else contentScale,
            alpha = if (default.defaulted(5)) 1f else alpha,
            colorFilter = if (default.defaulted(6)) null else colorFilter,
        )
    }

    /** Image(painter, null, colorFilter = filter). */
    @JvmStatic
    fun c(painter: Painter, filter: n_2, composer: Composer) = composer.emit {
        // Only painter and colorFilter are passed, so modifier, alignment, contentScale and alpha
        // take Image's own defaults, and the filter is read from filter.filter.
        Image(painter = painter, contentDescription = null, colorFilter = filter.filter)
    }

    /**
     * Material's Surface(modifier, shape, color, border, elevation, content); a set bit in [default]
     * keeps that parameter's default (0 modifier, 1 shape, 2 color, 3 border, 4 elevation).
     */
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Long, border: BorderStroke?, elevation: Float, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = composer.emit {
        // color arrives as a Long and goes through color(), while elevation arrives as a plain
        // float taken as dp, so 4f becomes 4.dp. Unlike modifier and shape, a null border with its
        // bit clear stays null.
        Surface(
            modifier = if (default.defaulted(0) || modifier == null) Modifier else modifier,
            shape = if (default.defaulted(1) || shape == null) RectangleShape else shape,
            color = if (default.defaulted(2)) MaterialTheme.colors.surface else color.color(),
            border = if (default.defaulted(3)) null else border,
            elevation = if (default.defaulted(4)) 0.dp else elevation.dp,
            content = content.asLambda<@Composable () -> Unit>(),
        )
    }
}
