/*
 * Holds one event row's binding, attaches the row and favourite-button clicks to position
 * handlers, and clears its images when recycled.
 */
package events.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.compose.Callback
import app.clicks.setOnViewClick as setOnChildClickListener
import app.clicks.setOnItemClick as setOnItemClickListener
import coil.dispose
import nu.veldezo.event_core.databinding.EventItemBinding

/**
 * ViewHolder for an [Event] item.
 */
class EventViewHolder(
    val binding: EventItemBinding,
    visible: Boolean,
    onEventClick: (Int) -> Unit,
    onEventSecondaryClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root), Callback {

    init {
        setOnItemClickListener(onEventClick)
        binding.eventItemFav.visibility = if (visible) View.VISIBLE else View.GONE

        // The favourite button gets a listener only when shown; with visible false it stays GONE
        // and the secondary handler is never attached.
        if (visible) {
            setOnChildClickListener(binding.eventItemFav, onEventSecondaryClick)
        }
    }

    /**
     * Cancels pending image loads before clearing the drawables, so a load started for an earlier
     * item can't fill this row after it is rebound.
     */
    override fun dismiss() {
        binding.image.dispose()
        binding.image.setImageDrawable(null)
        binding.logo.dispose()
        binding.logo.setImageDrawable(null)
    }
}
