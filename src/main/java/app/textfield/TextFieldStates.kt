package app.textfield

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/** A message input: its field and the clear button, shown while the field holds text. */
class ChatRepository(var input: EditText?, private val clearButton: View?) {
    fun updateState() {
        clearButton?.visibility = if (input?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** A search bar that opens and closes: toggle switches it and shows or hides its field. */
class SearchState(private val field: View, var expanded: Boolean = false) {
    fun toggle() {
        expanded = !expanded
        field.visibility = if (expanded) View.VISIBLE else View.GONE
        if (expanded) field.requestFocus()
    }
}

/** A password field with its show/hide button; the button is active while the password shows. */
class PasswordToggle(var editText: EditText?, private val toggleButton: View?) {
    fun updateState() {
        toggleButton?.isActivated = editText?.transformationMethod !is PasswordTransformationMethod
    }
}
