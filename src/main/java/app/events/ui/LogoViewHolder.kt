package app.events.ui

import app.clicks.setOnItemClick
import binding.EventBinding as LogoItemBinding
import app.ui.compose.Callback
import coil.dispose
import recycler.BaseViewHolder

class LogoViewHolder(
    val binding: LogoItemBinding,
    clickHandler: (Int) -> Unit,
    secondaryClickHandler: (Int) -> Unit,
) : BaseViewHolder(binding.root), Callback {

    init {
        // Attach click handlers to the view
        setOnItemClick(clickHandler)
        // A long press gets its own handler, separate from the click on the whole item.
        itemView.setOnLongClickListener {
            val position = bindingAdapterPosition
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) secondaryClickHandler(position)
            true
        }
    }

    /**
     * Resets both image views the same way: the pending load is cancelled first, then the
     * drawable is cleared.
     */
    override fun dismiss() {
        binding.backgroundImage.apply {
            dispose()
            setImageDrawable(null)
        }
        binding.logoImage.apply {
            dispose()
            setImageDrawable(null)
        }
    }
}
