package app.ui.adapter

import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateFilterBinding
import app.filter.adapter.DateRangeAdapter
import app.filter.adapter.FilterCallback
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

/**
 * The period section of the events filter: a header that opens and closes it, the preset quarters
 * ([adapter]) and a custom range chosen in a date range picker ([onShowPicker] shows it). Every
 * choice goes to [onRangeSelected].
 */
class DateFilterViewHolder(
    val binding: DateFilterBinding,
    val onShowPicker: FilterCallback,
    val onExpanded: FilterCallback,
    val onRangeSelected: FilterCallback,
) : RecyclerView.ViewHolder(binding.root) {

    val adapter = DateRangeAdapter(onRangeSelected)

    init {
        binding.ranges.adapter = adapter
    }

    /**
     * A range picker preset to [start]..[end] when given; its confirmed range (whole days, UTC) is
     * reported as a custom range ending one second before the day after the last chosen day.
     */
    fun createDatePicker(start: ZonedDateTime?, end: ZonedDateTime?): MaterialDatePicker<Pair<Long, Long>> {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        if (start != null) {
            builder.setSelection(Pair(start.toInstant().toEpochMilli(), (end ?: start).toInstant().toEpochMilli()))
        }
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener { selection ->
            val first = selection.first ?: return@addOnPositiveButtonClickListener
            val last = selection.second ?: first
            val from = Instant.ofEpochMilli(first).atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneOffset.UTC)
            val to = Instant.ofEpochMilli(last).atZone(ZoneOffset.UTC).toLocalDate().plusDays(1)
                .atStartOfDay(ZoneOffset.UTC).minusSeconds(1)
            onRangeSelected.invoke(DateRange(from, to, false))
        }
        return picker
    }
}
