package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.DistanceItemBinding
import app.filter.adapter.FilterCallback

/** The distance slider of the events filter; [onDistanceSelected] takes the chosen bounds in km. */
class DistanceFilterViewHolder(
    val binding: DistanceItemBinding,
    val onDistanceSelected: FilterCallback,
) : RecyclerView.ViewHolder(binding.root)
