package app.flowcore

import kotlinx.coroutines.flow.FlowCollector

/** What a flow emits into. */
typealias FlowSink = FlowCollector<Any?>
