package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListViewHolderBinding
import app.filter.adapter.FilterCallback
import app.settings.SettingsAdapter
import nu.veldezo.event_core.data.model.Sport

/**
 * The sport section of the events filter: a header that opens and closes it and the list of the
 * [items] to choose from, each tap reported to [onSportSelected].
 */
class SportFilterViewHolder(
    val binding: ListViewHolderBinding,
    val items: List<Sport>,
    val onExpanded: FilterCallback,
    onSportSelected: FilterCallback,
) : RecyclerView.ViewHolder(binding.root) {

    val adapter = SettingsAdapter(sports = onSportSelected)

    init {
        binding.items.adapter = adapter
    }
}
