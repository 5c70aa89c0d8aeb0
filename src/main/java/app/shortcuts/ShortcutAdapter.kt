package app.shortcuts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.databinding.ItemShortcutListBinding
import nu.veldezo.event_core.feature.shortcut.ShortcutListItem

/**
 * The shortcut list screen's rows: each shortcut's title and subtitle. A tap hands the row's item
 * and the tapped view to [onShortcutClick].
 */
class ShortcutAdapter(
    private val onShortcutClick: (ShortcutListItem, View) -> Unit,
) : ListAdapter<ShortcutListItem, ShortcutAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemShortcutListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shows an event's cached shortcut list: a row for each custom shortcut (the kind with a page),
     * with its title and subtitle; a tap on one loads its page.
     */
    @JvmName("submitShortcutList")
    fun submitList(shortcuts: List<ListShortcut>) {
        submitList(
            shortcuts.filter { it.type == "custom" }.map {
                ShortcutListItem(Shortcut(it.id, it.title.orEmpty(), it.subtitle.orEmpty(), null, it.url, null))
            },
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemShortcutListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        binding.root.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onShortcutClick(getItem(position), view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shortcut = getItem(position).shortcut
        holder.binding.title.text = shortcut.title
        holder.binding.subtitle.text = shortcut.subtitle
        holder.binding.subtitle.isVisible = shortcut.subtitle.isNotBlank()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ShortcutListItem>() {
            override fun areItemsTheSame(oldItem: ShortcutListItem, newItem: ShortcutListItem) =
                oldItem.shortcut.id == newItem.shortcut.id

            override fun areContentsTheSame(oldItem: ShortcutListItem, newItem: ShortcutListItem) =
                oldItem == newItem
        }
    }
}
