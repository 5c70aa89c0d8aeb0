package app.util6

import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterScreenType
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.data.model.TextOption

/** The ranking filter's rows. */
typealias FilterItem = app.filters.FilterItem

/** The ranking filter's rows, under the name their diff uses: rows match by their option's rank. */
typealias RankedItem = app.filters.FilterItem

/** The option's title shown above its row. */
val FilterOption.title: String get() = name

/** The lower bound of a slider option (null: the slider's default). */
val FilterOption.min: Double? get() = minValue

/** The upper bound of a slider option (null: the slider's default). */
val FilterOption.max: Double? get() = maxValue

/** The hint shown in an empty field: the option's description. */
val FilterOption.hint: String? get() = description

/** The position the option is listed at. */
val FilterOption.rank: Int get() = position

/** The text of a button option: its name. */
val FilterOption.buttonText: String get() = name

/**
 * The screen a button option opens: several choices for an option that lists more than two,
 * one otherwise; null for every other kind of option.
 */
val FilterOption.screenType: FilterScreenType?
    get() = if (type != FilterType.BUTTON) null else if (options.size > 2) FilterScreenType.MULTI else FilterScreenType.SINGLE

/** The value a choice stores in the filter: its key. */
val TextOption.value: String get() = key

/** The text a choice is shown with: its title. */
val TextOption.label: String get() = title

/** What the ranking filter is opened for: the race's id. */
typealias FilterQuery = Long

/** A filter option offered on the ranking filter screen. */
typealias FilterSelection = FilterOption
