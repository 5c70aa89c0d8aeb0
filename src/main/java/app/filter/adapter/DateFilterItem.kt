package app.filter.adapter

/** A date option of the events filter; [value] is the option's value sent in the filter. */
data class DateFilterItem(@JvmField val value: String?, val name: String, val isSelected: Boolean)
