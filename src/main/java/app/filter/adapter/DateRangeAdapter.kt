/*
 * Shows date ranges as rows titled with their start and end month names, and marks the row equal
 * to selectedRange with a check tinted in the primary colour. The owner fills ranges, sets
 * selectedRange and then tells the adapter what changed. A tap on a row passes that row's range to
 * onRangeSelected.
 */
package app.filter.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.camera.core.impl.utils.executor.ThemeColors
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.DateRangeItemBinding
import app.ui.adapter.DateRangeItemViewHolder
import java.time.format.TextStyle
import java.util.Locale
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

class DateRangeAdapter(
    val onRangeSelected: FilterCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. The caller refills this list and must notify the adapter afterwards,
     * because nothing here observes it.
     */
    val ranges = ArrayList<DateRange>()

    var selectedRange: DateRange? = null

    override fun getItemCount(): Int {
        return ranges.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as DateRangeItemViewHolder
        val item: DateRange = ranges[position]
        // Marking compares by equality, so a separate instance equal to the chosen range is also
        // marked.
        val isSelected: Boolean = (item == selectedRange)

        // A missing start or end turns into an empty string, so such a title begins or ends with
        // the range word alone.
        vh.binding.title.text = "${
            item.start?.month?.getDisplayName(TextStyle.FULL, Locale.getDefault()).orEmpty()
        } ${vh.itemView.context.getString(R.string.date_filter_range)} ${
            item.end?.month?.getDisplayName(TextStyle.FULL, Locale.getDefault()).orEmpty()
        }"

        if (isSelected) {
            vh.binding.check.setImageResource(R.drawable.ic_cf_check)
            vh.binding.check.imageTintList = ColorStateList.valueOf(ThemeColors.resolveColor(R.attr.colorPrimary, vh.binding.check))
            vh.binding.check.backgroundTintList = ColorStateList.valueOf(ThemeColors.resolveColor(R.attr.colorPrimary, vh.binding.check))
        } else {
            // An unselected row clears its image and tints it black, so a recycled row never keeps
            // an earlier check.
            vh.binding.check.setImageDrawable(null)
            vh.binding.check.imageTintList = ContextCompat.getColorStateList(vh.itemView.context, R.color.black)
            vh.binding.check.backgroundTintList = ContextCompat.getColorStateList(vh.itemView.context, R.color.black)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view holder reports an index that is looked up in ranges when the tap happens, so it
        // follows later refills of the list.
        return DateRangeItemViewHolder(
            DateRangeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) { onRangeSelected.invoke(ranges[it]) }
    }
}
