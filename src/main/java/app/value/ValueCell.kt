package app.value

/** A value held in Compose state, read where it is used. */
typealias ValueCell = androidx.compose.runtime.State<*>
