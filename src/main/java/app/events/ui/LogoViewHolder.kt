package app.events.ui

import app.clicks.setOnItemClick
import app.clicks.setOnViewClick
import app.event.binding.LogoItemBinding
import app.event.ui2.ClickHandler
import app.ui.compose.Callback
import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

class LogoViewHolder(
    val binding: LogoItemBinding,
    clickHandler: ClickHandler,
    secondaryClickHandler: ClickHandler,
) : o0_2(binding.root), Callback {

    init {
        // Attach click handlers to the view
        setOnItemClick(clickHandler)
        // The action view gets its own handler, separate from the click on the whole item.
        setOnViewClick(binding.actionView, secondaryClickHandler)
    }

    /**
     * Resets both image views the same way: the j6.i_2 call runs first, then the drawable is
     * cleared.
     */
    override fun dismiss() {
        binding.image.apply {
            j6.i_2.B(this).a()
            setImageDrawable(null)
        }
        binding.logo.apply {
            j6.i_2.B(this).a()
            setImageDrawable(null)
        }
    }
}
