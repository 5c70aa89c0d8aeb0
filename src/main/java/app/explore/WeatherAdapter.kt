/*
 * Binds a mixed list of forecast days and explore headers into one reusable cell layout. Each
 * holder's click listener is set once, when the holder is created, and looks up its item at tap
 * time. ListAdapter diffs each submitted list through DIFF_CALLBACK.
 */
package app.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.model.DayWeatherEntity
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.databinding.ItemExploreWeatherDayBinding

/**
 * The explore screen's header row: one cell per forecast day (its weekday, its condition's icon
 * and its highest and lowest temperature) or per explore header (its title, icon and subtitle). A
 * tap on a cell goes to [itemClick] with its item.
 */
class WeatherAdapter(private val itemClick: (Any) -> Unit) :
    ListAdapter<Any, WeatherAdapter.DayViewHolder>(DIFF_CALLBACK) {

    class DayViewHolder(val binding: ItemExploreWeatherDayBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val holder = DayViewHolder(ItemExploreWeatherDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at creation, because a holder
            // is reused for other rows. NO_POSITION means the row was removed or is waiting on a
            // diff, so the tap is dropped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) itemClick(getItem(position))
        }
        return holder
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            when (item) {
                is DayWeatherEntity -> {
                    day.text = item.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    icon.setImageResource(item.condition.iconRes)
                    // Both temperatures are rounded to whole degrees, so a max of 21.6 and a min
                    // of 12.4 show as "22° / 12°".
                    temperature.text = "${item.temperatureMax.roundToInt()}° / ${item.temperatureMin.roundToInt()}°"
                }
                is ExploreHeaderComponent -> {
                    day.text = item.title.orEmpty()
                    // Without an icon the drawable is cleared, so a reused cell does not keep the
                    // previous row's icon.
                    item.icon?.let { icon.setImageResource(it.imageRes) } ?: icon.setImageDrawable(null)
                    temperature.text = item.subtitle.orEmpty()
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Two days count as the same row when their dates match, so a changed forecast for
            // that day is rebound in place. Any other pair of items matches only when the items
            // are equal.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                if (oldItem is DayWeatherEntity && newItem is DayWeatherEntity) oldItem.date == newItem.date else oldItem == newItem

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
