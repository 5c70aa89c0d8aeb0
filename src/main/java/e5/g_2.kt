package e5

import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import runtime.color
import runtime.defaulted
import runtime.emit

/** Material's Divider as the lowered code calls it. */
object g_2 {
    /** Divider(modifier, color, thickness, startIndent); a set bit in [default] keeps that parameter's default. */
    @JvmStatic
    fun I(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) =
        composer.emit {
            val m = if (default.defaulted(0) || modifier == null) Modifier else modifier
            val t = if (default.defaulted(2)) 1.dp else thickness.dp
            val s = if (default.defaulted(3)) 0.dp else startIndent.dp
            if (default.defaulted(1)) {
                Divider(modifier = m, thickness = t, startIndent = s)
            } else {
                Divider(modifier = m, color = color.color(), thickness = t, startIndent = s)
            }
        }
}
