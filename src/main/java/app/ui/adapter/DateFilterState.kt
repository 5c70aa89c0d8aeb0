package app.ui.adapter

/** A date filter row: onSelected is told the chosen date range, null when the choice is cleared. */
class DateFilterState(val onSelected: (Any?) -> Unit)
