package com.garnoro.close.ui.onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * The field of a six-digit verification code, entered in two parts of three; a_2 is told the whole
 * code once it is confirmed, and a retry button asks for a new code.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    @JvmField
    val d: ViewVerificationCodeBinding = ViewVerificationCodeBinding.inflate(LayoutInflater.from(context), this, true)

    /** Told the six-digit code once confirmed. */
    @JvmField
    var a_2: ((String) -> Unit)? = null

    fun setRetryButtonVisible(visible: Boolean) {
        d.retryButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the error under the field; null hides it. */
    fun setError(message: CharSequence?) {
        d.errorText.text = message
        d.errorText.visibility = if (message == null) View.GONE else View.VISIBLE
    }

    fun setOnRetryClickListener(listener: OnClickListener?) {
        d.retryButton.setOnClickListener(listener)
    }
}
