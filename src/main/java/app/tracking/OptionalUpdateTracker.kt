package app.tracking

import app.live.LiveEvent

/** Fires one-off events that carry no value: their observers only react to the firing. */
object OptionalUpdateTracker {
    @JvmStatic
    fun trigger(event: LiveEvent<Unit>) = event.emit(Unit)
}
