package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import runtime.color
import runtime.defaulted
import runtime.emit

/** Material's Icon as the lowered code calls it; bit 2 of [default] keeps the modifier's default, bit 3 the tint's. */
object q0_2 {
    /** Icon(painter, contentDescription, modifier, tint). */
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composer.emit {
            val m = if (default.defaulted(2) || modifier == null) Modifier else modifier
            if (default.defaulted(3)) Icon(painter, contentDescription, m) else Icon(painter, contentDescription, m, tint.color())
        }

    /** Icon(imageVector, contentDescription, modifier, tint). */
    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composer.emit {
            val m = if (default.defaulted(2) || modifier == null) Modifier else modifier
            if (default.defaulted(3)) Icon(imageVector, contentDescription, m) else Icon(imageVector, contentDescription, m, tint.color())
        }
}
