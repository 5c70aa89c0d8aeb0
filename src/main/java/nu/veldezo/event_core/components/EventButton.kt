/*
 * Material button that takes its background tint from the EventButton styled attribute and falls
 * back to the event color list. Every tint it receives is reduced to its default color for both
 * the enabled and the disabled state. The disabled look therefore comes only from dropping alpha
 * to 0.4, in setEnabled and in setDisabledClickable.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import nu.veldezo.event_core.R.styleable as Styleable
import event.state.EventState

class EventButton(context: Context, attrs: AttributeSet?) : MaterialButton(
    context,
    attrs,
    0
) {

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            Styleable.EventButton,
            2130969532,
            2132083995
        ).apply {
            val backgroundColor = getColorStateList(6)
            // Assigning backgroundTintList goes through the override below, so even a styled list
            // is reduced to its default color.
            backgroundTintList = backgroundColor ?: EventState.eventColorStateList
        }
        // Sets the starting alpha from the enabled state the view already has, so the look matches
        // before any setEnabled call.
        alpha = if (isEnabled) 1f else 0.4f
    }

    override fun setBackgroundTintList(tintList: ColorStateList?) {
        // A null tint is passed on unchanged. Any other list is rebuilt with two entries, not
        // enabled and enabled, both set to its default color. For example, a list with a blue
        // default and a gray disabled entry becomes blue in both states.
        super.setBackgroundTintList(tintList?.let {
            val ints = intArrayOf(
                it.defaultColor,
                it.defaultColor
            )
            val colorStateList = context.getColor(2131099722)
            val disabledState =
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_enabled)
                    ), ints
                )
            disabledState
        })
    }

    /**
     * Only changes alpha. The button stays enabled and clickable, so it can look disabled and
     * still receive clicks.
     */
    fun setDisabledClickable(isClickable: Boolean) {
        alpha = if (isClickable) 1f else 0.4f
    }

    override fun setEnabled(isEnabled: Boolean) {
        alpha = if (isEnabled) 1f else 0.4f
        super.setEnabled(isEnabled)
    }
}
