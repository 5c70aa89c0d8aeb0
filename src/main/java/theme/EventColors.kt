package theme

import android.content.res.ColorStateList
import event.state.EventState

/** The colour of the open event (the app's colour without one). */
fun eventColor(): Int = EventState.eventColor

fun eventColorStateList(): ColorStateList = EventState.eventColorStateList
