package com.google.android.material.slider

// g_2 (the slider view) and a (the change listener) are in g_2.kt and a.kt.

/** A slider's touch listener: [a] when the user starts dragging a thumb, [b] when they let go. */
interface b_2 {
    fun a(slider: g_2)
    fun b(slider: g_2)
}
