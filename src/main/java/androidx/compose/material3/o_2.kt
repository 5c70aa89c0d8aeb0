package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import runtime.color
import runtime.defaulted
import runtime.emit

/** Material 3's Icon as the lowered code calls it. */
object o_2 {
    /** Icon(painter, null, modifier, tint); bit 2 of [default] keeps the modifier's default, bit 3 the tint's. */
    @JvmStatic
    fun a(painter: Painter, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) = composer.emit {
        val m = if (default.defaulted(2) || modifier == null) Modifier else modifier
        if (default.defaulted(3)) Icon(painter, null, m) else Icon(painter, null, m, tint.color())
    }
}
