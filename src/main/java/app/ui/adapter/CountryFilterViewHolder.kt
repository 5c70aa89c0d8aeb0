package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.CountryFilterBinding
import app.filter.adapter.FilterCallback

/** The country field of the events filter; [filter] takes the chosen country (null clears it). */
class CountryFilterViewHolder(
    val binding: CountryFilterBinding,
    val filter: FilterCallback,
) : RecyclerView.ViewHolder(binding.root)
