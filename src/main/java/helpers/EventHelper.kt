package helpers

import androidx.fragment.app.Fragment
import event.state.EventState

/** The loaded event's state (colours, features) for a screen, read on first use. */
fun Fragment.eventHelper(): Lazy<EventState> = lazy { EventState }
