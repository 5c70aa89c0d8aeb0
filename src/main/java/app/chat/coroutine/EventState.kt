package app.chat.coroutine

import java.util.concurrent.atomic.AtomicInteger

/** The interactions going on as flags: 1 hovered, 2 focused, 4 pressed. */
class EventState {
    val flags = AtomicInteger(0)
}
