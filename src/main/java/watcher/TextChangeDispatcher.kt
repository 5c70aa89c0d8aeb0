package watcher

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import nu.veldezo.shared.components.VeldezoInput

/** A text watcher of the inputs, by kind: 1 shows a clearable input's clear button while it holds text. */
class TextChangeDispatcher(private val kind: Int, private val target: Any?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> (target as VeldezoInput).binding.clearButton.isVisible = !s.isNullOrEmpty()
        }
    }
}
