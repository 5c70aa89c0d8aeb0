// Stand-in for the html-textview library's HtmlHttpImageGetter, which the registry does not serve:
// loads each <img> of the HTML over HTTP off the main thread, scales it down to maxWidth and redraws
// the text when it has arrived.
package org.sufficientlysecure.htmltextview

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.Html
import android.widget.TextView
import java.net.URL
import java.util.concurrent.Executors

class HtmlHttpImageGetter(private val view: TextView) : Html.ImageGetter {
    /** The widest an image is shown, in pixels; 0 for no limit. */
    var maxWidth: Int = 0

    override fun getDrawable(source: String): Drawable {
        val holder = Holder()
        LOADER.execute {
            val bitmap = runCatching { URL(source).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
                ?: return@execute
            view.post {
                val drawable = BitmapDrawable(view.resources, bitmap)
                val scale = if (maxWidth in 1 until bitmap.width) maxWidth.toFloat() / bitmap.width else 1f
                val width = (bitmap.width * scale).toInt()
                val height = (bitmap.height * scale).toInt()
                drawable.setBounds(0, 0, width, height)
                holder.image = drawable
                holder.setBounds(0, 0, width, height)
                view.text = view.text
            }
        }
        return holder
    }

    /** Draws the image once it has loaded, nothing before. */
    private class Holder : LayerDrawable(emptyArray()) {
        var image: Drawable? = null

        override fun draw(canvas: Canvas) {
            image?.draw(canvas)
        }
    }

    private companion object {
        val LOADER = Executors.newSingleThreadExecutor()
    }
}
