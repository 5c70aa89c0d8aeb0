package html

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows the HTML text with its formatting; a missing text clears the view. */
fun TextView.setHtml(html: String?) {
    text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
}
