// Stand-in for the html-textview library (org.sufficientlysecure.htmltextview), which the registry
// does not serve: a TextView that shows HTML through Android's own Html parser.
package org.sufficientlysecure.htmltextview

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    /** Shows html, with links clickable and images from imageGetter. */
    fun setHtml(html: String?, imageGetter: Html.ImageGetter?) {
        text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
        movementMethod = LinkMovementMethod.getInstance()
    }
}
