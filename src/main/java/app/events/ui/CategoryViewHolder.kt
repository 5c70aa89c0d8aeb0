package app.events.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.ListBinding
import app.event.ui2.MireRiaAdapter
import app.items.ShowAllItem
import app.view.ScrollStateHolder
import nu.veldezo.event_core.data.model.Event
import recycler.BaseViewHolder

/**
 * A section of the events overview (today, upcoming, finished): its events as a horizontal row of
 * cards, ended by a show-all card when the section holds more events than it shows. A long press
 * on a card saves the event or removes it from the saved ones.
 */
class CategoryViewHolder(
    val binding: ListBinding,
    val onEventClick: (Event) -> Unit,
    val onEventLongClick: (Event) -> Unit,
    val onShowAllClick: (ShowAllItem) -> Unit,
) : BaseViewHolder(binding.root), ScrollStateHolder {

    val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

    val eventsAdapter = MireRiaAdapter(ClickListener(this, 0), onEventLongClick, ClickListener(this, 2))

    init {
        binding.root.layoutManager = layoutManager
        binding.root.adapter = eventsAdapter
    }

    fun onEventHolderClick(holder: CategoryViewHolder, event: Event) = holder.onEventClick(event)

    override fun adapterPosition(): Int = bindingAdapterPosition

    override fun layoutManager(): RecyclerView.LayoutManager = layoutManager
}
