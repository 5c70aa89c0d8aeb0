package viewutil

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast

/** View helpers of the chat detail cards. */
object ViewUtils {
    /** Shows text in the view, or hides the view when there is none. */
    fun setTextAndVisibility(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Makes the view ready to be shown again after an earlier bind hid or faded it. */
    fun prepareForDisplay(view: View) {
        view.alpha = 1f
        view.isEnabled = true
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** A short message over the screen. */
    fun showMessage(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
