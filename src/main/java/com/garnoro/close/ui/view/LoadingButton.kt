package com.garnoro.close.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton

/**
 * A chat screen's action button: a material button inside a frame. A tap disables the inner button
 * for a moment (the click hub posts [enableRunnable]) so repeated taps are ignored.
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The views the button is made of. */
    class Binding(@JvmField val materialButton: MaterialButton)

    @JvmField
    val binding = Binding(MaterialButton(context))

    /** Enables the inner button again. */
    @JvmField
    val enableRunnable = Runnable { binding.materialButton.isEnabled = true }

    /** The binding and the enabling runnable under the names the click hub reads. */
    val a: Binding get() = binding
    val b: Runnable get() = enableRunnable

    init {
        addView(
            binding.materialButton,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER),
        )
    }
}
