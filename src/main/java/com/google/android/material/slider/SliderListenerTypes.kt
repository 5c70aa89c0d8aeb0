package com.google.android.material.slider

/**
 * The slider a filter row's listener is called with: a RangeSlider or a Slider (Material's common
 * base class of the two is not public, so the listeners take the view and cast it).
 */
typealias g_2 = android.view.View

/** A slider's change listener: the slider, the value that changed and whether the user moved it. */
interface a {
    fun a(slider: g_2, value: Float, fromUser: Boolean)
}

/** A slider's touch listener: [a] when the user starts dragging a thumb, [b] when they let go. */
interface b_2 {
    fun a(slider: g_2)
    fun b(slider: g_2)
}
