package util

import events.MutableEvent

/** Emits the one-off event (true) to its observers. */
fun MutableEvent<Boolean>.trigger() = emit(true)
