/*
 * Builds the filter sheet as five rows: sport, country, period, distance and finished events. Each
 * row is bound from one value of an EventFilterEntity. Setting states turns the filter into rows,
 * and DIFF_CALLBACK matches old and new rows by their key. A user action on a row goes to a
 * FilterCallback, which copies filterState with one field changed and passes the result to
 * onFilterChanged. The adapter never updates its own filter in response; the new filter only
 * appears once the caller sets states again. Expanding rows is tracked separately in
 * expandedItems, which the sport and period rows read when they are bound.
 */
package app.filter.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.camera.core.impl.utils.executor.ThemeColors
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.core.widget.doOnTextChanged
import android.text.TextWatcher
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateFilterBinding
import app.binding.DistanceItemBinding
import app.binding.ListViewHolderBinding
import app.event.binding.SwitchItemBinding
import app.binding.CountryFilterBinding as TimelineParticipantBinding
import app.util5.onTextChanged
import app.list.model.EventFilterEntity
import app.settings.FeatureDiffCallback as ListDiffCallback
import app.ui.adapter.CountryFilterViewHolder
import app.ui.adapter.DateFilterViewHolder
import app.ui.adapter.DistanceChangeListener
import app.ui.adapter.DistanceFilterViewHolder
import app.ui.adapter.DistanceTouchListener
import app.ui.adapter.SportFilterViewHolder
import app.ui.adapter.SwitchItemViewHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import country.data.Country
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

class FilterAdapter(
    val fragmentManager: FragmentManager,
    val supportedSports: List<Sport>,
    val onFilterChanged: (EventFilterEntity) -> Unit
) : ListAdapter<FilterItem<*>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    val stableIdsEnabled: Boolean = true

    /**
     * FilterCallback builds every new filter from this value, so any change the caller does not
     * set back through states is missing from the next callback's result.
     */
    var filterState: EventFilterEntity = EventFilterEntity()

    /**
     * Keys of rows the user opened by tapping their header. The EXPAND callback toggles them here,
     * and binding reads them.
     */
    val expandedItems = ArrayList<EventFilterKey>()

    /**
     * The filter the rows show. Setting it shows one row per filter the sheet offers, in this
     * order: sport, country, period, distance, finished events only.
     */
    var states: EventFilterEntity
        get() = filterState
        set(value) {
            // This is stored before the rows are submitted so that callbacks fired by the new rows
            // already copy from it.
            filterState = value
            // Rows are matched by key, so a change to one filter value rebinds only that row, and
            // the other rows keep their views.
            submitList(
                listOf(
                    FilterItem(EventFilterKey.SPORT, value.sport),
                    FilterItem(EventFilterKey.COUNTRY, value.country),
                    FilterItem(EventFilterKey.DATE, value.date),
                    FilterItem(EventFilterKey.DISTANCE, value.distance),
                    FilterItem(EventFilterKey.STATE, value.state),
                )
            )
        }

    /** The period choices last offered to the period row, with the chosen one marked. */
    var dateOptions: List<DateFilterItem> = emptyList()
        private set

    /** Offers [options] as the period choices and rebinds the period row. */
    @JvmName("submitDateOptions")
    fun submitList(options: List<DateFilterItem>) {
        dateOptions = options
        // The period row is found by its key. The result is -1 before states has first been set,
        // and then nothing is rebound.
        val row = currentList.indexOfFirst { it.kind == EventFilterKey.DATE }
        if (row != -1) notifyItemChanged(row)
    }

    override fun getItemViewType(position: Int): Int {
        // The row key's ordinal doubles as the view type, and onCreateViewHolder maps it back to a
        // view holder.
        return getItem(position).kind.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SportFilterViewHolder -> {
                val filterListItem = getItem(position)
                @Suppress("UNCHECKED_CAST")
                val states = filterListItem.value as List<Sport>?
                val isExpanded = expandedItems.contains(filterListItem.kind) || states != null

                holder.binding.items.isVisible = isExpanded
                holder.binding.icon.setImageResource(if (isExpanded) R.drawable.ic_cf_chevron_up else R.drawable.ic_cf_chevron_down)
                holder.binding.header.setOnClickListener {
                    holder.onExpanded.invoke(filterListItem.kind)
                }

                // UNKNOWN is never offered. Every other sport the holder lists is marked when the
                // current filter contains it, and no sport is marked when there is no filter.
                val sportItems = holder.items
                    .filter { it != Sport.UNKNOWN }
                    .map { SportItem(it, states?.contains(it) ?: false) }

                // The last argument selects which item comparison the callback uses
                val sportDiff = DiffUtil.calculateDiff(ListDiffCallback(holder.adapter, sportItems, 3))
                holder.adapter.items.clear()
                holder.adapter.items.addAll(sportItems)
                sportDiff.dispatchUpdatesTo(holder.adapter)
            }

            is DateFilterViewHolder -> {
                val dateFilterItem = getItem(position)
                // isPreset is true only for a non-null range that reports it. No range at all
                // counts as a custom period.
                val value = dateFilterItem.value as DateRange?
                val isPreset = value?.isPreset == true
                val isExpanded = expandedItems.contains(dateFilterItem.kind) || value != null

                holder.binding.items.isVisible = isExpanded
                holder.binding.icon.setImageResource(if (isExpanded) R.drawable.ic_cf_chevron_up else R.drawable.ic_cf_chevron_down)
                holder.binding.header.setOnClickListener {
                    holder.onExpanded.invoke(dateFilterItem.kind)
                }

                // A quarter opens the picker empty, and a custom range opens it on its own start
                // and end.
                val selectedDate = when (isPreset) {
                    true -> holder.createDatePicker(null, null)
                    false -> holder.createDatePicker(value?.start, value?.end)
                }

                // Quarters of the current year
                val year = LocalDate.now().withMonth(1).withDayOfMonth(1).atStartOfDay(ZoneOffset.UTC)

                // Each quarter ends one second before the first instant of the next, all in UTC.
                // The last one ends one second before the next year begins, so the four ranges
                // cover the year without gaps or overlaps.
                val ranges = listOf(
                    DateRange(
                        year,
                        year.withMonth(4).minusSeconds(1),
                        true
                    ),
                    DateRange(
                        year.withMonth(4),
                        year.withMonth(7).minusSeconds(1),
                        true
                    ),
                    DateRange(
                        year.withMonth(7),
                        year.withMonth(10).minusSeconds(1),
                        true
                    ),
                    DateRange(
                        year.withMonth(10),
                        year.plusYears(1).withMonth(1).minusSeconds(1),
                        true
                    )
                )

                // Set before the diff is dispatched, so rows rebound by it mark the quarter that
                // equals the current value.
                holder.adapter.selectedRange = value
                val rangeDiff = DiffUtil.calculateDiff(ListDiffCallback(holder.adapter, ranges, 2))
                holder.adapter.ranges.clear()
                holder.adapter.ranges.addAll(ranges)
                rangeDiff.dispatchUpdatesTo(holder.adapter)

                holder.binding.dateSelector.setOnClickListener {
                    // The picker created for this bind is the one shown, so it reflects the value
                    // of the latest bind.
                    holder.onShowPicker.invoke(selectedDate)
                }

                if (!isPreset) {
                    // A custom range is titled with its month names joined by the range word. A
                    // range without an end shows only its start month, and no range shows the
                    // generic all text.
                    holder.binding.title.text = value?.let {
                        listOfNotNull(
                            it.start,
                            it.end
                        ).joinToString(" ${holder.binding.title.context.getString(R.string.date_filter_range)} ") { date ->
                            date.month.getDisplayName(
                                TextStyle.FULL,
                                Locale.getDefault()
                            )
                        }
                    } ?: holder.binding.title.context.getString(R.string.generic_all)

                    (holder.binding.title.tag as? TextWatcher)?.let(holder.binding.title::removeTextChangedListener)
                    // The view's tag holds the watcher of the previous bind, which is removed
                    // first; without this, every rebind of a recycled row would stack another
                    // watcher.
                    holder.binding.title.tag = holder.binding.title.addTextChangedListener { text ->
                        holder.binding.clear.isVisible = !text.isNullOrEmpty()
                    }

                    // The check marks no chosen period, so it is hidden as soon as a custom range
                    // is set.
                    holder.binding.check.isInvisible = value != null

                    holder.binding.clear.imageTintList = ColorStateList.valueOf(ThemeColors.resolveColor(R.attr.colorPrimary, holder.binding.clear))
                    holder.binding.clear.setOnClickListener {
                        // Clearing reports null as the new period.
                        holder.onRangeSelected.invoke(null)
                    }
                    // Set explicitly because the watcher only reacts to later text changes, not to
                    // the title set above.
                    holder.binding.clear.isVisible = value != null
                } else {
                    // A quarter is shown in the list of ranges, so the title falls back to the
                    // generic all text with the check visible.
                    holder.binding.title.setText(R.string.generic_all)
                    holder.binding.check.isVisible = true
                    holder.binding.clear.isVisible = false
                }
            }

            is CountryFilterViewHolder -> {
                // Tapping the field offers the countries to choose from.
                holder.binding.input.setOnClickListener {
                    holder.showCountries()
                }

                holder.binding.input.also {
                    val country = getItem(position).value as Country?
                    // The watcher of an earlier bind goes first, so showing the country reports nothing.
                    (it.tag as? TextWatcher)?.let(it::removeTextChangedListener)
                    // Set only after the old watcher has been removed, so filling in the field
                    // does not report a change.
                    it.setText(country?.name ?: String())

                    // The country is captured at bind time. Any edit that makes the text differ
                    // from its name reports null, which clears the country filter; for example,
                    // deleting one letter of the shown name.
                    it.tag = it.doOnTextChanged { text, _, _, _ ->
                        holder.filter.invoke(country?.takeIf { c -> c.name == text?.toString() })
                    }
                }

                holder.binding.clear.isVisible = getItem(position).value == null

                holder.binding.search.imageTintList = ColorStateList.valueOf(ThemeColors.resolveColor(R.attr.colorPrimary, holder.binding.search))
                holder.binding.search.setOnClickListener {
                    // This button clears the country. It reports null and shows only while a
                    // country is set.
                    holder.filter.invoke(null)
                }
                holder.binding.search.isVisible = getItem(position).value != null
            }

            is DistanceFilterViewHolder -> {
                val slider = holder.binding.slider

                // A recycled slider still carries the listeners of an earlier bind. They are
                // removed so that only this holder's listeners remain.
                slider.clearOnChangeListeners()
                slider.clearOnSliderTouchListeners()

                @Suppress("UNCHECKED_CAST")
                val distanceItem = getItem(position).value as List<Int>?

                slider.thumbTintList = ColorStateList.valueOf(
                    if (!distanceItem.isNullOrEmpty()) ThemeColors.resolveColor(R.attr.colorPrimary, slider)
                    else ThemeColors.resolveColor(R.attr.colorOnBackground, slider)
                )

                // The slider always spans 1 to 200. A missing or empty distance falls back to
                // these ends, so it shows the full span.
                slider.valueFrom = 1f
                slider.valueTo = 200f

                slider.addOnChangeListener(DistanceChangeListener(holder, slider))
                slider.addOnSliderTouchListener(DistanceTouchListener(holder))

                val from = distanceItem?.firstOrNull()?.toFloat() ?: slider.valueFrom
                val to = distanceItem?.lastOrNull()?.toFloat() ?: slider.valueTo

                // A reversed pair is pulled apart around the other end. For example, [150, 20]
                // gives start max(1, 15) = 15 and end min(200, 155) = 155, so the thumbs show 15
                // and 155. A single value sets both thumbs to it.
                val start = when {
                    from in slider.valueFrom..to -> from
                    from in to..slider.valueTo -> max(slider.valueFrom, to - 5)
                    else -> slider.valueFrom
                }

                val end = when {
                    to in from..slider.valueTo -> to
                    to in slider.valueFrom..from -> min(slider.valueTo, from + 5)
                    else -> slider.valueTo
                }

                slider.values = listOf(start, end)
            }

            is SwitchItemViewHolder -> {
                @Suppress("UNCHECKED_CAST")
                val state = getItem(position).value as List<RaceState>?
                val isSelected = state != null && state.size == 1 && state.contains(RaceState.AFTER)

                holder.binding.item.run {
                    // The listener is removed before isChecked is set, so showing the stored state
                    // does not report back as a user change.
                    setOnCheckedChangeListener(null)

                    (binding.toggle as SwitchMaterial).isChecked = isSelected

                    setOnCheckedChangeListener { _, checked ->
                        holder.assign.invoke(if (checked) listOf(RaceState.AFTER) else emptyList())
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type without its own branch, DATE included, gets the period row.
        return when (viewType) {
            EventFilterKey.SPORT.ordinal -> SportFilterViewHolder(
                ListViewHolderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), supportedSports, onExpanded, FilterCallback(this, FilterCallback.Type.SPORT)
            )

            EventFilterKey.COUNTRY.ordinal -> CountryFilterViewHolder(
                TimelineParticipantBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), FilterCallback(this, FilterCallback.Type.COUNTRY)
            )

            EventFilterKey.DISTANCE.ordinal -> DistanceFilterViewHolder(
                DistanceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                FilterCallback(this, FilterCallback.Type.DISTANCE)
            )

            EventFilterKey.STATE.ordinal -> SwitchItemViewHolder(
                SwitchItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), FilterCallback(this, FilterCallback.Type.STATE)
            )

            else -> DateFilterViewHolder(
                DateFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                FilterCallback(this, FilterCallback.Type.PERIOD),
                onExpanded,
                FilterCallback(this, FilterCallback.Type.DATE_RANGE)
            )
        }
    }

    /**
     * A single EXPAND callback is shared by the sport and period rows. It is created during
     * construction, so it exists before any view holder is made.
     */
    val onExpanded = FilterCallback(this, FilterCallback.Type.EXPAND)

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilterItem<*>>() {
            override fun areItemsTheSame(oldItem: FilterItem<*>, newItem: FilterItem<*>): Boolean {
                // Rows are the same when their key matches, so each filter keeps its row across
                // submits.
                return oldItem.kind == newItem.kind
            }

            override fun areContentsTheSame(oldItem: FilterItem<*>, newItem: FilterItem<*>): Boolean {
                // Contents compare the whole item by equality, so a row is rebound only when its
                // value changes.
                return oldItem == newItem
            }
        }
    }
}
