package Vi

import androidx.compose.ui.platform.ComposeView
import recycler.BaseViewHolder

/** The sign-up card for the paid tracking features, drawn by Compose; [onClick] opens the sign-up. */
class ComposeViewHolder2(val composeView: ComposeView, val onClick: () -> Any?) : BaseViewHolder(composeView)
