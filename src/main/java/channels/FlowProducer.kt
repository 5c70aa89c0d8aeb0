package channels

import kotlinx.coroutines.channels.ProducerScope

/** The scope of a callback flow's producer, under the names the callers use. */
typealias FlowProducer = ProducerScope<*>

typealias ChannelScope = ProducerScope<Any?>
