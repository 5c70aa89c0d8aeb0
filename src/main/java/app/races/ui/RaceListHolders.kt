package app.races.ui

import androidx.recyclerview.widget.RecyclerView
import app.event.binding.ImageTextLayoutBinding
import app.event.binding.TimelineParticipantBinding

/** A date row of the race list; a click hands its position to [onClick]. */
class DateViewHolder(val binding: ImageTextLayoutBinding, onClick: (Any?) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener { onClick(bindingAdapterPosition) }
    }
}

/** A race row of the race list; a click hands its position to [onClick]. */
class RaceViewHolder(val binding: TimelineParticipantBinding, onClick: (Any?) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener { onClick(bindingAdapterPosition) }
    }
}
