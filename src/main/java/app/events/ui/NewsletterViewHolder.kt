package app.events.ui

import androidx.compose.ui.platform.ComposeView
import app.ui.ReceiverCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

class NewsletterViewHolder(
    val composeView: ComposeView,
    onActivateNewsletter: ReceiverCallback,
) : o0_2(composeView) {

    /**
     * Exposes the constructor callback under the same name as a plain no-argument function.
     */
    val onActivateNewsletter: () -> Unit = onActivateNewsletter
}
