/*
 * Holds a ComposeView as a recycler row, with the callback used when a participant is tapped.
 */
package app.event.ui

import androidx.compose.ui.platform.ComposeView
import recycler.BaseViewHolder
import nu.veldezo.event_core.data.model.Participant

class ComposeViewHolder(val composeView: ComposeView, val onItemClick: (Participant) -> Unit) : BaseViewHolder(composeView)
