package app.chat2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** One-off events of a view model, each received once; capacity 0 makes a sender wait for the receiver. */
class EventChannel(capacity: Int) {
    private val channel = Channel<Any?>(capacity)
    val events: Flow<Any?> = channel.receiveAsFlow()

    suspend fun send(event: Any?) = channel.send(event)
}
