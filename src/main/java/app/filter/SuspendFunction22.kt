package app.filter

/** How a filter row reports a change: the option's key and its new value (null: removed). */
typealias SuspendFunction22 = (Any?, Any?) -> Any?
