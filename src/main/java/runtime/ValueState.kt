package runtime

/** A Compose state, under the name the callers use. */
typealias ValueState = androidx.compose.runtime.State<*>
