/*
 * Lets a text view pass link taps to a callback before the default link handling. On finger-up the
 * touch point becomes a character offset, and the URL span at that offset hands its url to
 * onLinkClicked.
 */
package linking

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/** Link movement whose taps on a URL span go to [onLinkClicked]; when it returns false the span opens as usual. */
class ClickableLinkMovementMethod : LinkMovementMethod() {
    var onLinkClicked: ((String) -> Boolean)? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Subtracting padding and adding scroll puts the point in the layout's coordinates: a
            // touch at x 120 with left padding 16 and no scroll gives 104.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            // Without a layout no offset can be found, so the default handling runs.
            val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            // Only the first span at the offset is used. A missing callback or a false answer
            // falls through to the default handling, which opens the span.
            if (span != null && onLinkClicked?.invoke(span.url) == true) return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
