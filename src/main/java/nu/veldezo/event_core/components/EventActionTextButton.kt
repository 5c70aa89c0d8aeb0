/*
 * Text button that uses the event color for its text and the event's secondary color for its
 * ripple background.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import event.state.EventState

class EventActionTextButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs, 0) {

    init {
        // Both colors are read from EventState once, at construction, and copied into fixed lists.
        // A later change in EventState does not reach a button that already exists.
        setTextColor(ColorStateList.valueOf(EventState.eventColor))

        (background as? RippleDrawable)?.setColor(ColorStateList.valueOf(EventState.eventSecondaryColor))
    }
}
