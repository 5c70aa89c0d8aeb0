package nu.veldezo.event_core.feature.events_filter_map.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.adapter.DateFilterItem
import app.list.model.EventFilterEntity
import app.repository.EventFilterRepository
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch

/** A period the events filter offers: [urlValue] names it in the filter, [name] is shown. */
data class DateOption(val urlValue: String, val name: String, val range: DateRange)

/** The periods the events filter offers and the one chosen (null: none of them). */
data class DateFilter(val options: List<DateOption>, val selected: DateOption?)

/** A period row of the filter sheet: the option's value, its name and whether it is chosen. */
typealias SportFilterState = DateFilterItem

/** The filter sheet's work that the (Java) view model hands over. */
object EventFilterEditing {

    /**
     * The quarters of this year (UTC, as the filter rows build them), with the one equal to the
     * filter's date range chosen.
     */
    @JvmStatic
    fun dateFilterOf(filter: EventFilterEntity?): DateFilter {
        val year = LocalDate.now().withDayOfYear(1).atStartOfDay(ZoneOffset.UTC)
        val options = (0 until 4).map { quarter ->
            val start = year.plusMonths(3L * quarter)
            val end = start.plusMonths(3).minusSeconds(1)
            val name = "${start.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} - " +
                end.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
            DateOption("q${quarter + 1}", name, DateRange(start, end, true))
        }
        return DateFilter(options, options.firstOrNull { it.range == filter?.date })
    }

    /** Saves [filter] (an empty one when null) as the events filter, in the view model's scope. */
    @JvmStatic
    fun save(viewModel: ViewModel, repository: EventFilterRepository, filter: EventFilterEntity?) {
        viewModel.viewModelScope.launch {
            repository.saveEventFilter(filter ?: EventFilterEntity())
        }
    }
}
