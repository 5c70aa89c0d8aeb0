package app.data.source

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws a marker view into a bitmap, for map markers that show a laid-out view. */
class DataSource2(val context: Context) {
    private var view: View? = null

    /** Starts a new marker; [style] is unused. */
    fun init(style: Any?) {
        view = null
    }

    fun setView(view: View) {
        this.view = view
    }

    /** Measures the view at its wanted size and draws it. */
    fun build(): Bitmap {
        val view = checkNotNull(view) { "No marker view set" }
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        val width = view.measuredWidth.coerceAtLeast(1)
        val height = view.measuredHeight.coerceAtLeast(1)
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
