package nu.veldezo.event_core.feature.profile.setup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** A start number as typed, without surrounding spaces and in capitals. */
internal fun String.clean(): String = trim().uppercase()

/** The start number in the field, cleaned. */
internal fun EditText.clean(): String = text.toString().clean()

/** Hides the keyboard that types into this view's window. */
internal fun View.dismissKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** The start number the participant races with, as the setup stores it. */
internal object Race {
    /** The start number from the input; empty when the step was skipped. */
    fun create(startNumber: String): String = startNumber.clean()
}

/** While loading the button takes no taps and shows a spinner as its icon. */
internal fun com.google.android.material.button.MaterialButton.setLoading(loading: Boolean) {
    isEnabled = !loading
    icon = if (loading) {
        com.google.android.material.progressindicator.IndeterminateDrawable.createCircularDrawable(
            context,
            com.google.android.material.progressindicator.CircularProgressIndicatorSpec(context, null),
        )
    } else {
        null
    }
}
