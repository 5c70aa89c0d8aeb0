package com.google.android.material.slider

/**
 * Told each time a slider's value changes: the slider, the new value and whether the user moved
 * it (as Material's slider change listeners are).
 */
interface a {
    fun a(slider: g_2, value: Float, fromUser: Boolean)

    /** The same listener as Material's listener of a Slider. */
    fun asSliderListener(): Slider.OnChangeListener = Slider.OnChangeListener { slider, value, fromUser -> a(slider, value, fromUser) }

    /** The same listener as Material's listener of a RangeSlider. */
    fun asRangeSliderListener(): RangeSlider.OnChangeListener =
        RangeSlider.OnChangeListener { slider, value, fromUser -> a(slider, value, fromUser) }
}
