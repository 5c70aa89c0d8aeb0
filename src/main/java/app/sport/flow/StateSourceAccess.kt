package app.sport.flow

import kotlinx.coroutines.flow.StateFlow

/** The state flow a read-only view reads from; a plain state flow is its own source. */
internal val StateFlow<Any?>.state: StateFlow<Any?> get() = this
