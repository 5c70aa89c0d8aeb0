package app.state

/** Compose's read-only state of any value. */
typealias ValueState = androidx.compose.runtime.State<*>

/** Compose's writable state of any value. */
typealias MutableValueState = androidx.compose.runtime.MutableState<Any?>
