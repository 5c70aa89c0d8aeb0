package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** A channel-backed flow (kotlinx's channelFlow): collected like any flow. */
typealias ChannelFlowSource = Flow<Any?>

/** A state flow combined from others: collected like any flow. */
typealias CombinedStateFlow = StateFlow<Any?>

/** A flow builder block run in its own scope with the downstream collector (kotlinx's flowScope). */
typealias FlowBuilder2 = suspend CoroutineScope.(FlowCollector<Any?>) -> Unit
