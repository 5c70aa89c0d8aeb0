package r1

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Padding as the lowered code calls it. */
object c_2 {
    /** modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun l(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)
}
