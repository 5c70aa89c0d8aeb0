package com.facebook.login

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Stand-in for the Facebook SDK's device login dialog (the SDK is not in the build): it shows a
 * plain text view and keeps the pending login request; nothing is sent.
 */
open class DeviceAuthDialog : DialogFragment() {

    /** The dialog shown, once made. */
    @JvmField
    var l: Dialog? = null

    /** The login request waiting for the user's code, if any. */
    @JvmField
    var A: RequestState? = null

    /** The dialog's content view ([isSmartLogin] picks the smart login layout in the SDK). */
    fun r(isSmartLogin: Boolean): View = TextView(requireContext())

    /** Shows [request]'s code again and keeps waiting for it. */
    fun y(request: RequestState) {
        A = request
    }

    /** The cancel button: drops the pending request and closes the dialog. */
    fun s() {
        A = null
        l?.dismiss()
        if (isAdded) dismissAllowingStateLoss()
    }

    /** A device login request: the code the user enters on another device. */
    class RequestState(val userCode: String? = null)
}
