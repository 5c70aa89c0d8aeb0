/*
 * Hands its ComposeView to the o0_2 base and keeps a checked flag and callback.
 */
package timeline

import androidx.compose.ui.platform.ComposeView
import recycler.BaseViewHolder as o0_2

class ComposeViewHolder(
    val composeView: ComposeView,
    val onCheckedChange: (Any?) -> Any?,
    val checked: Boolean,
) : o0_2(composeView)
