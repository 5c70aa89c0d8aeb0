package widget

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** Hands the field's text to the block after each change; a missing field is skipped. */
fun EditText?.textChangeListener(block: (String) -> Unit) {
    this?.doAfterTextChanged { block(it?.toString() ?: "") }
}
