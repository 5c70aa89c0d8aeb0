package edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import nu.veldezo.event_core.R

/**
 * Calls [listener] with the field's whole text after each edit. A field keeps one such listener:
 * the one set before (a recycled row's) is removed first.
 */
fun EditText.setTextChangedListener(listener: (Any?) -> Any?) {
    (getTag(R.id.filter_input) as? TextWatcher)?.let { removeTextChangedListener(it) }
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            listener(editable?.toString() ?: "")
        }
    }
    setTag(R.id.filter_input, watcher)
    addTextChangedListener(watcher)
}
