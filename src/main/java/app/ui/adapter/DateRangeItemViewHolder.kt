package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.event.binding.DateRangeItemBinding

/** A preset date range row; a tap reports the row's position to [onClick]. */
class DateRangeItemViewHolder(
    val binding: DateRangeItemBinding,
    val onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }
}
