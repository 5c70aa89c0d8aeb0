package app.ui.adapter

import com.google.android.material.slider.RangeSlider

/**
 * Reports the distance when the user lets go of a thumb: the lower and upper bound in km, or null
 * when the range covers the whole span (no distance filter).
 */
class DistanceTouchListener(
    val holder: DistanceFilterViewHolder,
) : RangeSlider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: RangeSlider) {}

    override fun onStopTrackingTouch(slider: RangeSlider) {
        val values = slider.values
        val from = values.first()
        val to = values.last()
        val distance = if (from <= slider.valueFrom && to >= slider.valueTo) null else listOf(from.toInt(), to.toInt())
        holder.onDistanceSelected.invoke(distance)
    }
}
