package app.flowcore

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state flow. */
typealias ReadOnlyStateSource = StateFlow<Any?>

/** The state flow behind a read-only view. */
typealias StateSourceImpl = StateFlow<Any?>

/** A hot flow shared between collectors. */
typealias SharedSource = SharedFlow<Any?>
