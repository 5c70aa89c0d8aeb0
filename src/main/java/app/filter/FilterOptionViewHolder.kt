package app.filter

/** A row of the ranking filter; it reports a changed option as (option key, value). */
typealias FilterOptionViewHolder = FilterViewHolder
