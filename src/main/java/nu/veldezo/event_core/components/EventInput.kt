/*
 * Event-themed VeldezoInput that restyles the inherited binding once, during construction. It
 * turns off all caps, tints the icon with the event color list and colors the label from the
 * theme's surface attribute.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.camera.core.impl.utils.executor.AttributeColors
import colors.ColorAlphaUtils
import nu.veldezo.shared.components.VeldezoInput
import event.state.EventState

/**
 * EventInput uses the eventSecondaryColor for highlighted text.
 */
class EventInput(context: Context, attrs: AttributeSet?) :
    VeldezoInput(context, attrs, 0) {

    init {
        binding.editText.isAllCaps = false
        binding.textView.highlightColor = ColorAlphaUtils.withAlpha(EventState.eventSecondaryColor, 130)
        binding.iconImageView.imageTintList = EventState.eventColorStateList
        // The surface color is resolved through this view's theme, so it follows the theme in use
        // rather than a fixed value.
        binding.label.setTextColor(AttributeColors.getColorByAttributeId(nu.veldezo.event_core.R.attr.colorSurface, this))
    }
}
