package Yf

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state flow: readers see its values but cannot write them. */
class ReadOnlyFlow(private val state: StateFlow<Any?>) : StateFlow<Any?> by state
