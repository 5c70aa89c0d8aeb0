/*
 * Wraps a ComposeView as a list row and carries the close-info click callback.
 */
package event.ui.holders

import androidx.compose.ui.platform.ComposeView

import recycler.BaseViewHolder as o0_2

class CloseInfoViewHolder(
    val composeView: ComposeView,
    val onGetCloseInfoClicked: () -> Unit,
) : o0_2(composeView)
