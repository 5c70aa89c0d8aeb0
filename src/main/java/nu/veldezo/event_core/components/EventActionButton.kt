/*
 * Image button whose ripple takes the event's secondary color when the button is built.
 * setRippleColor can recolor it later.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import event.state.EventState

class EventActionButton(context: Context, attrs: AttributeSet?) :
    AppCompatImageButton(context, attrs, 0) {

    init {
        setRippleColor(EventState.eventSecondaryColor)
    }

    /**
     * Applies one color to both the background and the foreground ripple. A layer that is not a
     * RippleDrawable is left untouched, so a button without ripples ignores the call.
     */
    fun setRippleColor(@ColorInt colorInt: Int) {
        (background as? RippleDrawable)?.setColor(ColorStateList.valueOf(colorInt))
        (foreground as? RippleDrawable)?.setColor(ColorStateList.valueOf(colorInt))
    }
}
