package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import runtime.defaulted

/** Padding modifiers and values as the lowered code calls them; dp values travel as floats. */
object a {
    /** modifier.padding(all). */
    @JvmStatic
    fun l(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** modifier.padding(horizontal, vertical); a set bit in [mask] leaves that side at 0. */
    @JvmStatic
    fun n(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask.defaulted(0)) 0.dp else horizontal.dp,
            vertical = if (mask.defaulted(1)) 0.dp else vertical.dp,
        )

    /** modifier.padding(start, top, end, bottom); a set bit in [mask] leaves that side at 0. */
    @JvmStatic
    fun p(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask.defaulted(0)) 0.dp else start.dp,
            top = if (mask.defaulted(1)) 0.dp else top.dp,
            end = if (mask.defaulted(2)) 0.dp else end.dp,
            bottom = if (mask.defaulted(3)) 0.dp else bottom.dp,
        )

    /** PaddingValues(all). */
    @JvmStatic
    fun j(all: Float): PaddingValues = PaddingValues(all.dp)
}
