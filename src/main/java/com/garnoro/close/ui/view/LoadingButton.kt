package com.garnoro.close.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * A material button wrapped in a frame. A tap disables the inner
 * button for a moment (the click hubs post [enableRunnable] 500 ms later), so repeated taps are
 * ignored.
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @JvmField
    val binding: ViewLoadingButtonBinding = ViewLoadingButtonBinding.inflate(LayoutInflater.from(context), this)

    /** Enables the inner button again. */
    @JvmField
    val enableRunnable: Runnable = Runnable { binding.materialButton.isEnabled = true }

    /** The binding under the name the click hub reads. */
    val a: ViewLoadingButtonBinding get() = binding

    /** The re-enable task under the name the click hub reads. */
    val b: Runnable get() = enableRunnable
}
