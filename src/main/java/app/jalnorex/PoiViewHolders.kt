package app.jalnorex

import androidx.recyclerview.widget.RecyclerView

/** A group row of the race info sheet; a tap hands its position to [onClick]. */
class PoiGroupViewHolder(val binding: PoiRowBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener { onClick(bindingAdapterPosition) }
    }
}

/** A point-of-interest row of the race info sheet; a tap hands its position to [onClick]. */
class PoiViewHolder(val binding: PoiRowBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener { onClick(bindingAdapterPosition) }
    }
}
