package app.passing

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.replay.ReplayStateCallback

/**
 * A ViewHolder for displaying a Jetpack Compose item within a RecyclerView.
 *
 * @param composeView The ComposeView instance that will hold the compose content.
 * @param itemId The ID of the item to display.
 * @param onItemClick The callback function to execute when this item is clicked.
 */
class ComposeItemViewHolder(
    val composeView: ComposeView,
    @get:JvmName("getBoundItemId") val itemId: Long,
    val onItemClick: ReplayStateCallback
) : RecyclerView.ViewHolder(composeView)
