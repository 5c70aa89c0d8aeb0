/*
 * Wraps a ComposeView as a list item and keeps the newsletter activation callback.
 */
package app.events.ui

import androidx.compose.ui.platform.ComposeView
import recycler.BaseViewHolder

class NewsletterViewHolder(
    val composeView: ComposeView,
    onActivateNewsletter: () -> Unit,
) : BaseViewHolder(composeView) {

    val onActivateNewsletter: () -> Unit = onActivateNewsletter
}
