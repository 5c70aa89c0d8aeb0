/*
 * A vertical bar holding the inflated page button. setOnButtonClickListener turns a plain function
 * into the button's click handler.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.WebPageActionBarBinding

/** The web page card's action bar: one button that opens the page. */
class WebPageActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    val binding: WebPageActionBarBinding

    init {
        orientation = VERTICAL
        binding = WebPageActionBarBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        // A new call replaces the earlier handler, since the button keeps only one click listener.
        binding.button.setOnClickListener { listener() }
    }
}
