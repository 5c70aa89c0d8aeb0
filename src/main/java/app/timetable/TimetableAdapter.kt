/*
 * Binds TimetableItem rows into a RecyclerView through ListAdapter, which uses the supplied
 * DiffUtil callback to work out changes when a new list is submitted. Each row's connector lines,
 * icons and divider depend on its position, so how a row looks is tied to its index in
 * currentList.
 */
package app.timetable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.mellarel.DiffItemCallback
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.event_core.databinding.ListItemTimetableBinding
import util.TimeFormatter

class TimetableAdapter(
    diffCallback: DiffUtil.ItemCallback<TimetableItem>,
) : ListAdapter<TimetableItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = ListItemTimetableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimetableViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TimetableViewHolder.
        val viewHolder = holder as TimetableViewHolder
        val item = getItem(position)
        val isFirstItem = position == 0
        val isLastItem = position == currentList.lastIndex
        val icon = item.icon

        viewHolder.binding.apply {
            // For three items, row 0 shows bottomLine, bottomIcon and divider; row 1 shows
            // topLine, bottomIcon and divider; row 2 shows only topIcon and topLine. A single item
            // shows none of them.
            topIcon.isVisible = !isFirstItem && isLastItem
            topLine.isVisible = !isFirstItem
            bottomLine.isVisible = isFirstItem && !isLastItem
            bottomIcon.isVisible = !isLastItem
            divider.isVisible = !isLastItem

            this.icon.isVisible = icon != null
            icon?.let { this.icon.setImageResource(it.imageRes) }
            time.text = item.time?.let { TimeFormatter.formatTime(it) } ?: "-"
            title.text = item.title
            subtitle.text = item.subtitle
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = DiffItemCallback<TimetableItem>(14)
    }
}
