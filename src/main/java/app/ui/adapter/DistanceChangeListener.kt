package app.ui.adapter

import android.content.res.ColorStateList
import androidx.camera.core.impl.utils.executor.ThemeColors
import com.google.android.material.slider.RangeSlider
import nu.veldezo.event_core.R

/**
 * While the user drags, the thumbs take the primary colour once the range is narrower than the
 * whole span, and the neutral colour when it covers it again (no distance filter).
 */
class DistanceChangeListener(
    val holder: DistanceFilterViewHolder,
    val slider: RangeSlider,
) : RangeSlider.OnChangeListener {
    override fun onValueChange(rangeSlider: RangeSlider, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        val values = rangeSlider.values
        val whole = values.first() <= slider.valueFrom && values.last() >= slider.valueTo
        slider.thumbTintList = ColorStateList.valueOf(
            ThemeColors.resolveColor(if (whole) R.attr.colorOnBackground else R.attr.colorPrimary, slider)
        )
    }
}
