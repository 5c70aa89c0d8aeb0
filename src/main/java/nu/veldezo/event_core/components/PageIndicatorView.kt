package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots under a pager: one per page, the selected page's dot in the selected colour. */
class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 4 * resources.displayMetrics.density

    var selectedColor: Int = Color.BLACK
        set(value) { field = value; invalidate() }
    var unselectedColor: Int = Color.LTGRAY
        set(value) { field = value; invalidate() }
    var count: Int = 0
        set(value) { field = value; requestLayout(); invalidate() }
    var selection: Int = 0
        set(value) { field = value; invalidate() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (count * 4 * radius).toInt() + paddingLeft + paddingRight
        val height = (4 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        val start = (width - count * 4 * radius) / 2f + 2 * radius
        for (i in 0 until count) {
            paint.color = if (i == selection) selectedColor else unselectedColor
            canvas.drawCircle(start + i * 4 * radius, cy, radius, paint)
        }
    }
}
