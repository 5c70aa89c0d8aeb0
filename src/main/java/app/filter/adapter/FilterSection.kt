package app.filter.adapter

/** One section of the events filter: a filter key with its current value. */
typealias FilterSection = FilterItem<*>
