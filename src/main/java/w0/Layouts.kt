package w0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import runtime.asLambda
import runtime.defaulted
import runtime.emit

/** Spacer and FlowRow as the lowered code calls them. */
object Layouts {
    /** Spacer(modifier). */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = c_2.d(composer, modifier)

    /**
     * FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment,
     * maxItemsInEachRow, maxLines, content); a set bit in [default] keeps that parameter's default.
     */
    @JvmStatic
    fun flowRow(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal?, verticalArrangement: Arrangement.Vertical?,
        itemVerticalAlignment: Alignment.Vertical?, maxItemsInEachRow: Int, maxLines: Int,
        content: (FlowRowScope, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
    ) = composer.emit {
        FlowRow(
            modifier = if (default.defaulted(0) || modifier == null) Modifier else modifier,
            horizontalArrangement = if (default.defaulted(1) || horizontalArrangement == null) Arrangement.Start else horizontalArrangement,
            verticalArrangement = if (default.defaulted(2) || verticalArrangement == null) Arrangement.Top else verticalArrangement,
            itemVerticalAlignment = if (default.defaulted(3) || itemVerticalAlignment == null) Alignment.Top else itemVerticalAlignment,
            maxItemsInEachRow = if (default.defaulted(4)) Int.MAX_VALUE else maxItemsInEachRow,
            maxLines = if (default.defaulted(5)) Int.MAX_VALUE else maxLines,
            content = content.asLambda<@Composable FlowRowScope.() -> Unit>(),
        )
    }
}
