package app.graphics

import android.content.res.ColorStateList
import event.state.EventState

/** The event's colour as a tint, under the name the explore screen reads it by. */
object ThemeColors {
    @JvmStatic
    fun tintList(): ColorStateList = EventState.eventColorStateList
}
