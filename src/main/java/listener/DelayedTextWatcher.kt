package listener

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Runs [action] once typing pauses: each change puts off the run by [DELAY_MS]. */
class DelayedTextWatcher(private val view: View, private val action: Runnable) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        view.removeCallbacks(action)
        view.postDelayed(action, DELAY_MS)
    }

    companion object {
        const val DELAY_MS = 500L
    }
}
